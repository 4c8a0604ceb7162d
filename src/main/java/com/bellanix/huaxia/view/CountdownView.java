/*
 * A text button that blocks repeat requests for 60 seconds. performClick starts the countdown and
 * then runs the normal click handling. The tick runnable counts down once per second on the view's
 * handler. resetState stops the countdown and restores the original text, either when the count
 * reaches zero or when the owner calls it.
 */
package com.bellanix.huaxia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文件描述：获取验证码按钮，点击后开始60秒倒计时，倒计时中不能再次点击；resetState() 恢复初始状态
 */
public class CountdownView extends TextView {
    private static final int TOTAL_SECONDS = 60;

    private CharSequence normalText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // After a click shows 60, the first tick shows 59; the 60th tick reaches 0 and resets
            // the view.
            secondsLeft--;
            if (secondsLeft <= 0) {
                resetState();
            } else {
                setText(secondsLeft + "秒后重新获取");
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text from the layout is saved here and shown again on every reset.
        normalText = getText();
    }

    @Override
    public boolean performClick() {
        // 倒计时中不响应点击
        if (secondsLeft > 0) {
            return false;
        }
        // State is set before super.performClick, so the click listener already sees the countdown
        // running and can call resetState to undo it.
        secondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        setText(secondsLeft + "秒后重新获取");
        postDelayed(tick, 1000);
        return super.performClick();
    }

    /**
     * 停止倒计时，恢复可点击
     */
    public void resetState() {
        removeCallbacks(tick);
        secondsLeft = 0;
        setEnabled(true);
        setText(normalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks so nothing keeps posting to a view that is no longer in a window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
