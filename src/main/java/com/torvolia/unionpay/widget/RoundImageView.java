/*
 * Draws an image view with its content clipped to a rectangle with rounded corners.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {
    public RoundImageView(Context context)
    {
        super(context);
    }
    public RoundImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public RoundImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    /**
     * The clip is set before ImageView draws, so only what onDraw paints is rounded; the
     * background, which View draws before onDraw, stays square. A new Path is allocated on every
     * draw.
     */
    protected void onDraw(Canvas canvas)
    {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        // clip the image to a rectangle with 6px rounded corners
        path.addRoundRect(new RectF(0, 0, w, h), 6f, 6f, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
