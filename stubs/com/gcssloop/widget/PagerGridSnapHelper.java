// Stand-in for com.gcssloop.widget.PagerGridSnapHelper (pager-grid): a fling faster than
// PagerConfig's threshold turns a PagerGridLayoutManager one page on.
package com.gcssloop.widget;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridSnapHelper extends RecyclerView.OnFlingListener {
    private RecyclerView mRecyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(this);
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        if (!(mRecyclerView.getLayoutManager() instanceof PagerGridLayoutManager)) {
            return false;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) mRecyclerView.getLayoutManager();
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // A slower fling returns false and nothing settles the list on a page, unlike the
        // library's SnapHelper, which still snaps.
        if (Math.abs(velocity) < PagerConfig.getFlingThreshold()) {
            return false;
        }
        manager.smoothScrollToPage(manager.getNearestPage() + (velocity > 0 ? 1 : -1));
        return true;
    }
}
