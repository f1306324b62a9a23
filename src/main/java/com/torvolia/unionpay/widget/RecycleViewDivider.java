/*
 * Draws a line between the rows or columns of a RecyclerView and reserves room for it. The
 * two-argument constructor checks the orientation and loads the theme's list divider. The other
 * two constructors chain to it and then swap in a drawable resource or add a colored paint of a
 * given thickness. getItemOffsets makes the gap, and onDraw paints into it beneath the children
 * with the drawable, the paint, or both.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewDivider extends RecyclerView.ItemDecoration
{
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };
    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Thickness in pixels: the line's width to the right of each child for VERTICAL, its height
     * below each child otherwise. The default 3 applies to the two-argument constructor.
     */
    private int mDividerHeight = 3;
    private int mOrientation;


    public RecycleViewDivider(Context context, int orientation)
    {
        // Any other value throws before the theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL)
        {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }


    public RecycleViewDivider(Context context, int orientation, int drawableId)
    {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The drawable's own height becomes the thickness, also when it is used as the width of a
        // VERTICAL line.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor)
    {
        // The theme drawable from the chained constructor is kept, so both it and the colored
        // rectangle are drawn, the rectangle on top.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // The space is reserved where onDraw draws the line: to the right of each child for
        // VERTICAL, below it for HORIZONTAL.
        if (mOrientation == LinearLayoutManager.VERTICAL)
        {
            outRect.set(0, 0, mDividerHeight, 0);
        }
        else
        {
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);

        if (mOrientation == LinearLayoutManager.VERTICAL)
        {
            drawVertical(c, parent);
        }
        else
        {
            drawHorizontal(c, parent);
        }

    }


    /**
     * Visits only attached children. Example: a child with bottom 200, bottom margin 0 and
     * thickness 3 gets a line from y 200 to 203, spanning the parent's padded width.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent)
    {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null)
            {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null)
            {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }


    /**
     * Example: a child with right 120, right margin 4 and thickness 3 gets a line from x 124 to
     * 127, spanning the parent's padded height.
     */
    private void drawVertical(Canvas c, RecyclerView parent)
    {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null)
            {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null)
            {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
