/*
 * Clips an ImageView's drawing to a rounded rectangle the size of the view. The corner radius
 * comes from a styled attribute or from setRadius. onSizeChanged keeps the rectangle in step with
 * the view's bounds, and onDraw rebuilds the clip path from it before the image is drawn.
 */
package com.torvolia.unionpay.mainv1.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cloud.shop.R;

public class RoundImageView extends AppCompatImageView {

    private RectF rect;
    private float radius;
    private final Path clipPath;


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Reads the attribute at index 0 of the RoundImageView styleable as a dimension. It falls
        // back to 6 pixels when the attribute is absent.
        radius = typedArray.getDimension(0, 6);
        typedArray.recycle();
        clipPath=new Path();
        rect=new RectF();
    }

    public void setRadius(float radius){
        this.radius=radius;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change, rect is empty, so the clip would hide everything.
        rect.set(0,0,w,h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw, so a new radius from setRadius or a new size appears
        // on the next frame.
        clipPath.reset();
        clipPath.addRoundRect(rect,radius,radius, Path.Direction.CW);
        // Clipping before super.onDraw confines the image to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
