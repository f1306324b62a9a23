/*
 * Receives menu button taps from SwipeMenuView, with the row's SwipeMenuLayout as closeable and
 * the button's index as menuPosition.
 */
package com.torvolia.unionpay.widget.swipe;

public interface OnSwipeMenuItemClickListener {

    /**
     * @param direction SwipeMenuRecyclerView.LEFT_DIRECTION or RIGHT_DIRECTION
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
