/*
 * Draws a filled, anti-aliased circle centred in the view and sized to its shorter side. The
 * colour comes from the CircleView styleable, defaulting to primaryColor, and setColor changes it
 * at runtime.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cloud.shop.R;

public class CircleView extends View {
    
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public CircleView(Context context) {
        this(context, null);
    }
    
    public CircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public CircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleView, defStyleAttr, 0);
        // Index 0 is the first attribute of the CircleView styleable; the array is recycled right
        // after reading it.
        final int color = a.getColor(0, ContextCompat.getColor(context, R.color.primaryColor));
        a.recycle();
        
        paint.setColor(color);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 200x100 view gets centre (100, 50) and radius 50.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (float) Math.min(getWidth(), getHeight()) / 2f, paint);
    }
    
    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        // Invalidating schedules onDraw so the new colour appears.
        invalidate();
    }
}
