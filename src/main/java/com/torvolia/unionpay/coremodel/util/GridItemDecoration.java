/*
 * Draws a divider drawable as grid lines between RecyclerView items. getItemOffsets reserves room
 * for the drawable's intrinsic size in front of every item but the first. onDrawOver paints two
 * strips for each visible child: one along its left edge and one above it reaching the parent's
 * right edge. Orientation only decides which offset is reserved; the drawing always paints both
 * strips.
 */
package com.torvolia.unionpay.coremodel.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridView item分割线显示
 * 思路是将drawable绘制在recyclerview的paddingt和margint的偏移区域上
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable dividerDrawable;
    /**
     * Defaults to vertical, so the two constructors without an orientation reserve space above
     * each item.
     */
    private int orientation = LinearLayoutManager.VERTICAL;

    //传递资源文件id、
    public GridItemDecoration(Context context, int resId) {
        dividerDrawable = context.getResources().getDrawable(resId);
    }

    //传递资源文件id、orientation(水平还是垂直分割线)
    public GridItemDecoration(Context context, int resId, int orientation) {
        dividerDrawable = context.getResources().getDrawable(resId);
        this.orientation = orientation;
    }

    //传递drawable
    public GridItemDecoration(Drawable drawable) {
        this.dividerDrawable = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (null == dividerDrawable)
            return;
        //对第一个数据特殊处理，因为drawable是被绘制在recyclerview的paddingt和margint的偏移区域上，如果设置第一个元素偏移则无法显示。效果是都存在间隔
        //比较方便的做法是在第一个元素添加header属性的view
        //不使用dividerDrawable.getBounds().height(); getBounds为0
        if (parent.getChildLayoutPosition(view) < 1)
            return;
        // Example: a 2 px tall drawable in vertical mode gives every item after position 0 a 2 px
        // top offset; any orientation other than the two LinearLayoutManager constants reserves
        // nothing.
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.top = dividerDrawable.getIntrinsicHeight();//如果是按照每一行绘制，这里应该为left
        else if (orientation == LinearLayoutManager.HORIZONTAL)
            outRect.left = dividerDrawable.getIntrinsicWidth();//这里应该为top
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (null == dividerDrawable)
            return;
        final int childCount = parent.getChildCount();
        final int width = parent.getWidth();//用recyclerview的宽度，实现item拉满。可以用dividerDrawable.getIntrinsicWidth()，这样效果是此drawable的宽度
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);//必须是getChildAt(i)
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = parent.getPaddingLeft() + child.getPaddingLeft();
            final int top = child.getTop() - params.topMargin;
            // Horizontal strip: runs from one drawable height above the child's top margin down to
            // it, e.g. child top 100, top margin 0 and height 2 give y 98 to 100.
            final int end_top = top - dividerDrawable.getIntrinsicHeight();
            final int bottom = child.getTop() + params.topMargin;
            final int bottom_end = child.getBottom() + params.bottomMargin;
            final int left_end = child.getLeft() - params.leftMargin;
            // Vertical strip: its right edge sits at the child's left margin and it is one
            // drawable wide, spanning the child's height plus margins.
            final int left_start = left_end - dividerDrawable.getIntrinsicWidth();
            dividerDrawable.setBounds(left_start, bottom, left_end, bottom_end);
            dividerDrawable.draw(canvas);
            dividerDrawable.setBounds(left, end_top, width, top);
            dividerDrawable.draw(canvas);
        }
    }
}
