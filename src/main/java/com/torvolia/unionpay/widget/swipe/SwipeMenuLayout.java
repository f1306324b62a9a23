/*
 * Lays out up to three children side by side: the first just left of the view's bounds, the second
 * filling them and the third just right of them. It reveals the side children by changing the
 * view's own horizontal scroll. The two touch handlers share the down point, the last x and the
 * dragging flag. A sideways move past the touch slop claims the gesture, each move then shifts the
 * scroll by the finger's step within the menus' widths, and the release settles the row open on
 * one side or closed. Settling runs on the OverScroller, which computeScroll steps once per frame
 * after each invalidate.
 */
package com.torvolia.unionpay.widget.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A row that slides sideways to show its menus. Children in order: left menu, content, right menu.
 */
public class SwipeMenuLayout extends FrameLayout implements Closeable {
    private static final int DURATION = 200;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public SwipeMenuLayout(Context context) {
        super(context);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int leftWidth() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0;
    }

    private int rightWidth() {
        return getChildCount() > 2 ? getChildAt(2).getMeasuredWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 1) {
            getChildAt(1).layout(0, 0, width, height);
        }
        if (getChildCount() > 0) {
            // The left menu ends at x 0 and the right one starts at the view's width, so a
            // negative scrollX reveals the left menu and a positive one the right; with width 400
            // and a right menu of 120, scrollX 120 shows it whole at 280 to 400.
            getChildAt(0).layout(-leftWidth(), 0, 0, height);
        }
        if (getChildCount() > 2) {
            getChildAt(2).layout(width, 0, width + rightWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // A move is taken only if it is past the slop and more sideways than vertical:
                // with slop 8, dx 20 and dy 5 intercepts, while dx 20 and dy 30 leaves the event
                // to the children and the list.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the visible part of the content closes an open row
                boolean onContent = getScrollX() > 0 ? ev.getX() < getWidth() - getScrollX() : ev.getX() > -getScrollX();
                if (getScrollX() != 0 && onContent) {
                    smoothCloseMenu();
                    // Returning true sends the child a cancel, so the tap that closes the row
                    // doesn't also click it.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mDownX) <= mTouchSlop) {
                    return true;
                }
                mDragging = true;
                // Moving the finger left raises scrollX: from scrollX 0, last x 300 and new x 260,
                // the target is 40, opening the right menu by 40 pixels.
                int target = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(-leftWidth(), Math.min(rightWidth(), target)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Past half a menu's width the menu opens fully: with a right menu of 120, a
                    // release at scrollX 70 (over 60) opens it and one at 50 closes the row. The
                    // width check means a side without a menu is never chosen.
                    if (getScrollX() > rightWidth() / 2 && rightWidth() > 0) {
                        smoothScrollTo(rightWidth());
                    } else if (-getScrollX() > leftWidth() / 2 && leftWidth() > 0) {
                        smoothScrollTo(-leftWidth());
                    } else {
                        smoothCloseMenu();
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // a row taken off the list comes back closed, whichever item it shows next
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }
}
