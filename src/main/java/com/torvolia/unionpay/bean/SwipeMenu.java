/*
 * Keeps only the view type it was made for, which is fixed at construction.
 */
package com.torvolia.unionpay.bean;

/**
 * The swipe menu of a SwipeMenuListView row, made for the row's view type.
 */
public class SwipeMenu {
    private final int viewType;

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }
}
