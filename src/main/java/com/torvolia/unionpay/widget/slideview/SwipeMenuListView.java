/*
 * A gesture detector reads every touch before the ListView's normal handling. A leftward fling
 * that is more horizontal than vertical reports menu item 0 for the row where the fling started,
 * with a SwipeMenu built from that row's view type. No menu is drawn and the list keeps scrolling
 * and clicking as usual.
 */
package com.torvolia.unionpay.widget.slideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListView;

import com.torvolia.unionpay.bean.SwipeMenu;

/**
 * 左滑菜单列表：向左滑动一行即点中该行的菜单项 0（删除）
 */
public class SwipeMenuListView extends ListView {

    private OnMenuItemClickListener mOnMenuItemClickListener;
    private final GestureDetector swipeDetector;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the gesture's down event was not seen; without a listener
                // there is nothing to report.
                if (e1 == null || mOnMenuItemClickListener == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // From (300,100) to (120,130), dx is -180 and dy is 30, so it counts as a left
                // swipe.
                if (dx < 0 && Math.abs(dx) > Math.abs(e2.getY() - e1.getY())) {
                    // Uses the start point, so the row first touched is chosen even if the finger
                    // ends on another row.
                    int position = pointToPosition((int) e1.getX(), (int) e1.getY());
                    if (position != INVALID_POSITION) {
                        mOnMenuItemClickListener.onMenuItemClick(position, new SwipeMenu(getAdapter().getItemViewType(position)), 0);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector's result is ignored and super always runs, so a swipe does not stop normal
        // list scrolling.
        swipeDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
