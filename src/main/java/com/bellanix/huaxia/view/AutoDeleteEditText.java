/*
 * An EditText that shows a clear icon at its right edge while it holds text. A text watcher
 * toggles the icon after every change, and onTouchEvent clears the text when a touch ends over the
 * icon. It has only the two-argument constructor used for layout inflation.
 */
package com.bellanix.huaxia.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.bellanix.huaxia.R;

/**
 * 文件描述：带删除按钮的输入框，有内容时右侧显示删除图标，点击图标清空内容
 */
public class AutoDeleteEditText extends EditText {
    private final Drawable deleteIcon;

    public AutoDeleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteIcon = ContextCompat.getDrawable(context, R.drawable.icon_close);
        // setCompoundDrawables uses the drawable's own bounds, so without this line the icon would
        // have zero size.
        deleteIcon.setBounds(0, 0, deleteIcon.getIntrinsicWidth(), deleteIcon.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDeleteIcon(s.length() > 0);
            }
        });
        // Text from the layout was applied by the superclass constructor before the watcher
        // existed, so the icon state is set once here.
        showDeleteIcon(length() > 0);
    }

    private void showDeleteIcon(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击删除图标清空内容
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - deleteIcon.getIntrinsicWidth()) {
            // The hit test covers a right-hand strip: with width 600, right padding 20 and a 48 px
            // icon, any x from 532 up counts. Clearing fires the watcher, which hides the icon,
            // and returning true consumes the up event.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
