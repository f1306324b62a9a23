/*
 * Holds the menu creator and item click listener that SwipeMenuAdapter reads while creating
 * holders. Setting them only affects rows created afterwards, and existing rows keep what they
 * were built with.
 */
package com.torvolia.unionpay.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose SwipeMenuAdapter rows slide open to the menus made by its creator.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /**
     * Passed as the direction of taps on left-side menus, while RIGHT_DIRECTION marks taps on
     * right-side ones.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnSwipeMenuItemClickListener mSwipeMenuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    /**
     * Package-private accessors for SwipeMenuAdapter.
     */
    SwipeMenuCreator getSwipeMenuCreator() {
        return mSwipeMenuCreator;
    }

    OnSwipeMenuItemClickListener getSwipeMenuItemClickListener() {
        return mSwipeMenuItemClickListener;
    }
}
