/*
 * Fills both side menus for each new row of the given viewType.
 */
package com.torvolia.unionpay.widget.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
