/*
 * Spaces a sectioned grid evenly: section headers get zero offsets, and items get equal shares of
 * the column gaps plus edge padding at the section's sides and at its first and last rows. It acts
 * only with a GridLayoutManager and a BaseSectionQuickAdapter. The current section's start, end
 * and item count are set when the item after a header is measured, and the previous item's offsets
 * are kept in preRect. These fields carry over between calls, so results assume items are measured
 * in adapter order after their header.
 */
package com.torvolia.unionpay.coremodel.util;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Section网格平均间隔分割线，两个限定：
 * <p>
 * 1. 不能有自定义的header
 * 2. GridLayoutManager里面：SpanSizeLookup的spanSize全是1
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Given to the constructor and treated as dp when converted in transformGapDefinition.
     */
    private float gapHorizontalDp;
    private float gapVerticalDp;
    private float sectionEdgeHPaddingDp;
    private float sectionEdgeVPaddingDp;

    /**
     * -1 means not yet converted; once set, the pixel values and eachItemHPaddingPx are never
     * recomputed, even if the span count changes.
     */
    private int gapHSizePx = -1;
    private int gapVSizePx = -1;
    private int sectionEdgeHPaddingPx;
    private int sectionEdgeVPaddingPx;
    /**
     * Total horizontal offset (left plus right) taken by every item, the same in each column, so
     * all cells get equal width.
     */
    private int eachItemHPaddingPx;
    private Rect preRect = new Rect();
    private boolean isPreItemHeader = false;   //默认是false
    private int sectionStartItemPos = 0;
    private int sectionEndItemPos = 0;
    private int sectionItemCount = 0;


    public GridSectionAverageGapItemDecoration(float gapHPx, float gapVPx, float sectionEdgeHPadding, float sectionEdgeVPadding) {
        this.gapHorizontalDp = gapHPx;
        this.gapVerticalDp = gapVPx;
        this.sectionEdgeHPaddingDp = sectionEdgeHPadding;
        this.sectionEdgeVPaddingDp = sectionEdgeVPadding;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //当前支持的recyclerView类型为GridLayoutManager类型，数据集为继承自BaseSectionQuickAdapter的类
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || !(parent.getAdapter() instanceof BaseSectionQuickAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        BaseSectionQuickAdapter adapter = (BaseSectionQuickAdapter) parent.getAdapter();

        int spanCount = layoutManager.getSpanCount();
        int pos = parent.getChildAdapterPosition(view);

        //判断当前项是否为Section的标题
        SectionEntity item = (SectionEntity) adapter.getItem(pos);
        if (item != null && item.isHeader) {
            //如果是title，将其上下左右的偏移都设置为0
            isPreItemHeader = true;
            outRect.set(0, 0, 0, 0);
            return;
        }

        //记录下每一项item的where(项在Section中的位置)：第一个(isFirst)，和最后一个(isLast)
        if (isPreItemHeader) {
            //上一个是Section的header，所以当前项是Section的开始，记录下start-pos和endpos
            sectionStartItemPos = pos;
            sectionEndItemPos = findSectionLastItemPos(pos, adapter);
            sectionItemCount = sectionEndItemPos - sectionStartItemPos + 1;
        }

        //先将dp的gapHorizontal和gapVertical转换为px格式
        transformGapDefinition(parent, spanCount);

        //分割线的样式：左右平均分，上下平均分，但是首列无middle-space左边框，尾列无middle-space右边框
        // 首行无top-space，尾行无bottom-space
        outRect.top = gapVSizePx;
        outRect.bottom = 0;             //outRect中始终是left+right=eachItemHPaddingPx

        //当前在Section中的位置
        int remainPos = pos + 1 - sectionStartItemPos;

        // Example, 3 spans, 10 px gap, 16 px edge: eachItemHPaddingPx is 17, giving the first
        // column left 16/right 1, the middle column left 9/right 8 and the last column left
        // 1/right 16.
        int mod = remainPos % spanCount;
        if (mod == 1) {         //第一列
            outRect.left = sectionEdgeHPaddingPx;
            outRect.right = eachItemHPaddingPx - sectionEdgeHPaddingPx;
        } else if (mod == 0) {  //最后一列
            outRect.left = eachItemHPaddingPx - sectionEdgeHPaddingPx;
            outRect.right = sectionEdgeHPaddingPx;
        } else {                //中间列
            // The left offset completes the gap begun by the previous item's right offset, so
            // preRect must hold the item just before this one.
            outRect.left = gapHSizePx - preRect.right;
            outRect.right = eachItemHPaddingPx - outRect.left;
        }


        //设置第一行
        if (remainPos - spanCount <= 0) {
            outRect.top = sectionEdgeVPaddingPx;
        }
        //设置最后一行
        if (isLastRow(remainPos, spanCount, sectionItemCount)) {
            outRect.bottom = sectionEdgeVPaddingPx;
        }

        //保留上一个可视的child的相关属性，对于第一列和中间列右边框相同的问题第一行和位置行首和最后一行相同的问题
        preRect = new Rect(outRect);
        isPreItemHeader = false;
    }

    /**
     * 将dp的gapHorizontal和gapVertical转换为px格式，并如果未初始化，对内部属性进行初始化
     * @param parent
     * @param spanCount
     */
    private void transformGapDefinition(RecyclerView parent, int spanCount) {
        if (gapHSizePx < 0 || gapVSizePx < 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                parent.getDisplay().getMetrics(metrics);
            }
            gapHSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapHorizontalDp, metrics);
            gapVSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gapVerticalDp, metrics);

            sectionEdgeHPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionEdgeHPaddingDp, metrics);
            sectionEdgeVPaddingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sectionEdgeVPaddingDp, metrics);
            // Integer division drops the remainder, so a gap can be a pixel short, like the 8 + 1
            // = 9 px gap in the three-column example.
            eachItemHPaddingPx = (gapHSizePx * (spanCount - 1) + sectionEdgeHPaddingPx * 2) / spanCount;
        }

    }

    /**
     * 只要输入item位于一个Section中，就可以得到该section最后一项的位置
     * @param pos
     * @param adapter
     * @return
     */
    private int findSectionLastItemPos(int pos, BaseQuickAdapter<SectionEntity, BaseViewHolder> adapter) {
        int size = adapter.getItemCount();
        //如果是最后一个，是当前一个
        if (size == pos + 1) {
            return pos;
        }

        //向后查找下一个标题，标题的前一项即为最后一项
        int start = pos + 1;
        // Scans forward to the next header: for items H, a, b, H, c, pos 1 returns 2; with no
        // later header, the last adapter position is returned.
        while (start < size) {
            SectionEntity item = adapter.getItem(start);
            if (item != null && item.isHeader) {
                break;
            }
            start++;
        }
        if (start >= size) {
            return size - 1;
        }
        return start - 1;
    }

    /**
     * 判断当前位置是否为最后一行
     * @param position         相对于当前开始的实际位置
     * @param spanCount        spanCount数量
     * @param childCount       Section中的项数量
     * @return
     */
    private boolean isLastRow(int position, int spanCount, int childCount) {
        // Example, 3 spans: 7 items leave 1 in the last row, so only position 7 is in it; 6 items
        // fill it, so positions 4 to 6 are.
        int remainCount = childCount % spanCount;
        int lastSpanCount = (remainCount != 0) ? remainCount : spanCount;
        return (position > childCount - lastSpanCount);
    }
}
