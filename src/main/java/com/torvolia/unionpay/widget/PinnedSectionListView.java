/*
 * On every scroll it finds the nearest pinned row at or above the first visible row, and builds
 * and measures a separate copy of that row's view when the section changes. Then it works out how
 * far the next pinned row pushes the copy up. dispatchDraw paints the copy over the list after the
 * normal children. Pinning needs an adapter implementing PinnedSectionListAdapter; with any other
 * adapter, or with no children, nothing is drawn.
 */
package com.torvolia.unionpay.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that keeps the title row of the section at the top drawn over the list while its
 * rows scroll; the next title pushes it up.
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View mPinnedView;
    /**
     * Position of the section whose view is in mPinnedView; -1 forces a build the first time.
     */
    private int mPinnedPosition = -1;
    /**
     * 0 or negative: how far the pinned view is shifted up while the next title pushes it.
     */
    private int mPinnedOffset;

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll callback, so the pinned view follows the list frame by
                // frame.
                updatePinnedView(firstVisibleItem);
            }
        });
    }

    private boolean isPinned(int position) {
        ListAdapter adapter = getAdapter();
        // The bound check stops firstVisibleItem + i from passing the adapter's count. The cast
        // relies on updatePinnedView having checked the adapter type first.
        return position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    private void updatePinnedView(int firstVisibleItem) {
        if (!(getAdapter() instanceof PinnedSectionListAdapter) || getChildCount() == 0) {
            mPinnedView = null;
            return;
        }
        int section = firstVisibleItem;
        // Walks back to the closest pinned position; with rows 0 and 5 pinned and row 7 first
        // visible, section becomes 5.
        while (section >= 0 && !isPinned(section)) {
            section--;
        }
        if (section < 0) {
            mPinnedView = null;
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            // A null convertView makes the adapter create a new view that the list never recycles.
            mPinnedView = getAdapter().getView(section, null, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams params = mPinnedView.getLayoutParams();
            // A positive layout height is measured exactly; otherwise the view takes its natural
            // height. The width always matches the list's content width.
            int heightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mPinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
            mPinnedPosition = section;
        }
        mPinnedOffset = 0;
        // Only the first pinned row below the top child matters, hence the break.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(firstVisibleItem + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mPinnedView.getHeight()) {
                    // With a pinned view 40 high and the next title 25 below the top padding, the
                    // offset is -15, so the pinned view is drawn 15 pixels higher.
                    mPinnedOffset = top - mPinnedView.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            canvas.save();
            // The pinned view was laid out at 0,0, so this translation places it at the content's
            // top left, moved up by the push offset.
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            drawChild(canvas, mPinnedView, getDrawingTime());
            canvas.restore();
        }
    }
}
