// Stand-in for com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout): a layout whose
// children carry the ids swipe_refresh_header, swipe_target and swipe_load_more_footer. Pulling
// the target down past the header's height refreshes and pulling it up past the footer's height
// loads more, through the listeners, as do setRefreshing(true) and setLoadingMore(true); the
// false calls put the target back.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {
    private static final int STATUS_IDLE = 0;
    private static final int STATUS_SWIPING = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_LOADING_MORE = 3;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mStatus = STATUS_IDLE;
    private int mOffset;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == View.NO_ID) {
                continue;
            }
            String name = getResources().getResourceEntryName(child.getId());
            if ("swipe_refresh_header".equals(name)) {
                mHeaderView = child;
            } else if ("swipe_target".equals(name)) {
                mTargetView = child;
            } else if ("swipe_load_more_footer".equals(name)) {
                mFooterView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing && mStatus == STATUS_IDLE && mRefreshListener != null) {
            startRefresh();
        } else if (!refreshing && mStatus == STATUS_REFRESHING) {
            reset();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && mStatus == STATUS_IDLE && mLoadMoreListener != null) {
            startLoadMore();
        } else if (!loadingMore && mStatus == STATUS_LOADING_MORE) {
            if (footer() != null) {
                footer().onComplete();
            }
            reset();
        }
    }

    /**
     * Only the footer hears the swipe steps here; the header is never told. The library also calls
     * prepare, move, release, refresh, complete and reset on a header that implements its trigger
     * interfaces.
     */
    private SwipeLoadMoreFooterLayout footer() {
        return mFooterView instanceof SwipeLoadMoreFooterLayout ? (SwipeLoadMoreFooterLayout) mFooterView : null;
    }

    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        move(mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight());
        post(() -> mRefreshListener.onRefresh());
    }

    private void startLoadMore() {
        mStatus = STATUS_LOADING_MORE;
        move(mFooterView == null ? 0 : -mFooterView.getMeasuredHeight());
        if (footer() != null) {
            footer().onLoadMore();
        }
        post(() -> mLoadMoreListener.onLoadMore());
    }

    private void reset() {
        mStatus = STATUS_IDLE;
        move(0);
        if (footer() != null) {
            footer().onReset();
        }
    }

    /**
     * The offset jumps at once with a new layout here, while the library scrolls to it with an
     * animation.
     */
    private void move(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mStatus == STATUS_IDLE && Math.abs(dy) > mTouchSlop && mTargetView != null) {
                    mDragging = dy > 0 ? mHeaderView != null && mRefreshListener != null && !mTargetView.canScrollVertically(-1)
                            : mFooterView != null && mLoadMoreListener != null && !mTargetView.canScrollVertically(1);
                    if (mDragging) {
                        mStatus = STATUS_SWIPING;
                        if (dy < 0 && footer() != null) {
                            footer().onPrepare();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDownY) / 2);
                    move(offset);
                    if (offset < 0 && footer() != null) {
                        footer().onMove(offset, false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging) {
                    return true;
                }
                mDragging = false;
                if (mOffset < 0 && footer() != null) {
                    footer().onRelease();
                }
                mStatus = STATUS_IDLE;
                if (mHeaderView != null && mOffset > 0 && mOffset >= mHeaderView.getMeasuredHeight()) {
                    startRefresh();
                } else if (mFooterView != null && mOffset < 0 && -mOffset >= mFooterView.getMeasuredHeight()) {
                    startLoadMore();
                } else {
                    reset();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int targetHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mTargetView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                targetHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, resolveSize(targetHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed at x 0 without padding or margins, though MarginLayoutParams are
        // made; the library adds both.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = child.getMeasuredHeight();
            int top;
            if (child == mHeaderView) {
                top = mOffset - height;
            } else if (child == mFooterView) {
                top = getMeasuredHeight() + mOffset;
            } else {
                top = mOffset;
            }
            child.layout(0, top, child.getMeasuredWidth(), top + height);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
