/*
 * Draws a stepper: a minus cell on the left, a plus cell on the right and the count between them.
 * Releasing over either cell calls setCount with count minus or plus one. setCount clamps the
 * value to 1..maxCount and invalidates, so onDraw repaints with the new number. Each end cell is
 * as wide as the view is tall. If the view is narrower than twice its height, the touch zones
 * overlap and the left test wins.
 */
package com.torvolia.unionpay.integralgoodexchange;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.util.ScreenUtils;

/**
 * 实现加减的选择器
 */

public class StepPickerView extends View {

    /**
     * Starts at 1, the lowest value setCount allows.
     */
    private int count = 1;
    private int maxCount = 99;
    /**
     * Shared by the border, dividers and glyphs; onDraw resets its colour and width on each pass.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    public StepPickerView(Context context) {
        this(context, null);
    }

    public StepPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(ScreenUtils.dip2px(context, 21));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Being clickable makes super.onTouchEvent return true for ACTION_DOWN, so the later
        // ACTION_UP is delivered here.
        setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Example with height 40 and width 200: a release at x < 40 decrements, x > 160
        // increments, and the middle falls through to super.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            if (x < getHeight()) {
                setCount(count - 1);
                return true;
            } else if (x > (getWidth() - getHeight())) {
                setCount(count + 1);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        strokePaint.setColor(0xffeeeeee);
        strokePaint.setStyle(Paint.Style.STROKE);
        int stroke = ScreenUtils.dip2px(getContext(), 2);
        int radius = ScreenUtils.dip2px(getContext(), 4);
        strokePaint.setStrokeWidth(stroke);
        // Inset by the stroke width so the border stays inside the view bounds.
        canvas.drawRoundRect(stroke, stroke, getWidth() - stroke, getHeight() - stroke, radius, radius, strokePaint);
        canvas.drawLine(getHeight(), 0, getHeight(), getHeight(), strokePaint);
        canvas.drawLine(getWidth() - getHeight(), 0, getWidth() - getHeight(), getHeight(), strokePaint);
        //绘制减号
        strokePaint.setColor(0xff4d4d4d);
        stroke = ScreenUtils.dip2px(getContext(), 2);
        strokePaint.setStrokeWidth(stroke);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Glyph length is half the height; height 40 gives length 20, so the minus runs from x 10
        // to 30 at y 20.
        int length = (int) (getHeight() * 0.5);
        canvas.drawLine((getHeight() - length) / 2, getHeight() / 2,
                (getHeight() + length) / 2, getHeight() / 2, strokePaint);
        //绘制加号
        canvas.drawLine(getWidth() - getHeight() + (getHeight() - length) / 2, getHeight() / 2,
                getWidth() - getHeight() + ((getHeight() - length) >> 1) + length, getHeight() / 2, strokePaint);
        canvas.drawLine(getWidth() - getHeight() + getHeight() / 2, (getHeight() - length) / 2,
                getWidth() - getHeight() + getHeight() / 2, getHeight() / 2 + length / 2, strokePaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // This offset centres the font box on the middle line; top -20 and bottom 5 give 7.5 below
        // height/2.
        float baseline = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        float y = baseline + (getHeight() >> 1);
        //绘制数量
        canvas.drawText(String.valueOf(count), getWidth() / 2, y, textPaint);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Clamp example with maxCount 99: 0 becomes 1 and 150 becomes 99.
        this.count = Math.min(maxCount, Math.max(count, 1));
        invalidate();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }


}
