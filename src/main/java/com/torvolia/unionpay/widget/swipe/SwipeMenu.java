/*
 * Holds the ordered buttons for one side of a row, and SwipeMenuView builds one button per item in
 * insertion order. getMenuItems returns the list itself, so edits to it change the menu.
 */
package com.torvolia.unionpay.widget.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }
}
