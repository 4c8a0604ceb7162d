/*
 * Draws a 270-degree gauge. setValues stores the range, value and caption and requests a redraw.
 * onDraw derives the stroke width, arc bounds and text sizes from the current view size on every
 * pass.
 */
package com.bellanix.huaxia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度：底弧为最小值到最大值，前景弧为当前值，中间显示当前值和说明文字
 */
public class ArcView extends View {

    private int mMin;
    private int mMax;
    private int mValue;
    private String mTitle = "";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public ArcView(Context context) {
        super(context);
    }

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(int min, int max, int value, String title) {
        mMin = min;
        mMax = max;
        mValue = value;
        mTitle = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 300 px wide view gets a 20 px stroke and an arc box from 20 to 280, which keeps the
        // round-capped stroke inside the view.
        float stroke = getWidth() / 15f;
        mRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0x66FFFFFF);
        // Starting at 135 degrees and sweeping 270 leaves a 90-degree gap centred at the bottom.
        canvas.drawArc(mRect, 135, 270, false, mPaint);
        // Value 40 in a range of 0 to 100 sweeps 270 * 40 / 100 = 108 degrees. An empty or
        // inverted range draws no foreground arc instead of dividing by zero.
        float sweep = mMax > mMin ? 270f * (mValue - mMin) / (mMax - mMin) : 0;
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mRect, 135, sweep, false, mPaint);

        // The shared paint is switched to fill for the text, which is why each onDraw sets stroke
        // style again before drawing the arcs.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(getHeight() / 4f);
        // drawText puts the baseline, not the text's centre, at half the height.
        canvas.drawText(String.valueOf(mValue), getWidth() / 2f, getHeight() / 2f, mPaint);
        mPaint.setTextSize(getHeight() / 12f);
        canvas.drawText(mTitle, getWidth() / 2f, getHeight() * 3 / 4f, mPaint);
    }
}
