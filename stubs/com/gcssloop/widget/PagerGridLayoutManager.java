// Stand-in for com.gcssloop.widget.PagerGridLayoutManager (pager-grid): a RecyclerView layout
// manager that lays its items out in pages of rows x columns, one page the size of the list, side
// by side (HORIZONTAL) or one under the other (VERTICAL). A scroll that stops between two pages
// settles on the nearer one, and the page listener hears of the page count and the page shown.
package com.gcssloop.widget;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;
    private int mOffsetX;
    private int mOffsetY;
    private int mPageCount = -1;
    private int mCurrentPage = -1;
    private boolean mAllowContinuousScroll = true;
    private PageListener mPageListener;
    private RecyclerView mRecyclerView;
    private ValueAnimator mAnimator;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
    }

    public void setAllowContinuousScroll(boolean allowContinuousScroll) {
        mAllowContinuousScroll = allowContinuousScroll;
    }

    public int getTotalPageCount() {
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        int pageCount = getTotalPageCount();
        if (pageCount != mPageCount) {
            mPageCount = pageCount;
            if (mPageListener != null) {
                mPageListener.onPageSizeChanged(pageCount);
            }
        }
        mOffsetX = Math.min(mOffsetX, maxOffset(true));
        mOffsetY = Math.min(mOffsetY, maxOffset(false));
        fill(recycler);
        if (mCurrentPage < 0 && pageCount > 0) {
            setCurrentPage(0);
        }
    }

    private int maxOffset(boolean horizontal) {
        if (horizontal != canScrollHorizontally()) {
            return 0;
        }
        return Math.max(0, getTotalPageCount() - 1) * (horizontal ? pageWidth() : pageHeight());
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / mOnePageSize;
            int row = i % mOnePageSize / mColumns;
            int column = i % mColumns;
            int left = getPaddingLeft() + column * itemWidth + (canScrollHorizontally() ? page * pageWidth() : 0) - mOffsetX;
            int top = getPaddingTop() + row * itemHeight + (canScrollVertically() ? page * pageHeight() : 0) - mOffsetY;
            if (left + itemWidth <= 0 || left >= getWidth() || top + itemHeight <= 0 || top >= getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight, View.MeasureSpec.EXACTLY));
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
        List<RecyclerView.ViewHolder> scrap = recycler.getScrapList();
        for (int i = scrap.size() - 1; i >= 0; i--) {
            recycler.recycleView(scrap.get(i).itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offset = Math.max(0, Math.min(maxOffset(true), mOffsetX + dx));
        int consumed = offset - mOffsetX;
        mOffsetX = offset;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int offset = Math.max(0, Math.min(maxOffset(false), mOffsetY + dy));
        int consumed = offset - mOffsetY;
        mOffsetY = offset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // This manager snaps to the nearest page on its own when scrolling stops, and it never
        // reads PagerConfig's fling threshold. In pager-grid, the snapping and the fling-speed
        // check belong to a PagerGridSnapHelper that the app attaches to the RecyclerView.
        if (state == RecyclerView.SCROLL_STATE_IDLE && (mAnimator == null || !mAnimator.isRunning())) {
            smoothScrollToPage(getNearestPage());
        }
    }

    int getNearestPage() {
        int size = canScrollHorizontally() ? pageWidth() : pageHeight();
        int offset = canScrollHorizontally() ? mOffsetX : mOffsetY;
        return size <= 0 ? 0 : Math.round(offset / (float) size);
    }

    /**
     * This method is package-private here and animated with a ValueAnimator that scrolls the
     * RecyclerView by each frame's step. Pager-grid offers its page moves as public methods on the
     * layout manager.
     */
    void smoothScrollToPage(int page) {
        int pageCount = getTotalPageCount();
        if (mRecyclerView == null || pageCount == 0) {
            return;
        }
        if (page >= pageCount) {
            page = mAllowContinuousScroll ? 0 : pageCount - 1;
        }
        page = Math.max(0, page);
        int distance = canScrollHorizontally() ? page * pageWidth() - mOffsetX : page * pageHeight() - mOffsetY;
        final int target = page;
        if (distance == 0) {
            setCurrentPage(target);
            return;
        }
        float inches = Math.abs(distance) / (float) mRecyclerView.getResources().getDisplayMetrics().densityDpi;
        mAnimator = ValueAnimator.ofInt(0, distance).setDuration((long) (inches * PagerConfig.getMillisecondsPreInch()));
        final int[] done = {0};
        mAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            if (canScrollHorizontally()) {
                mRecyclerView.scrollBy(value - done[0], 0);
            } else {
                mRecyclerView.scrollBy(0, value - done[0]);
            }
            done[0] = value;
            if (value == distance) {
                setCurrentPage(target);
            }
        });
        mAnimator.start();
    }

    private void setCurrentPage(int page) {
        if (page == mCurrentPage) {
            return;
        }
        mCurrentPage = page;
        if (mPageListener != null) {
            mPageListener.onPageSelect(page);
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
