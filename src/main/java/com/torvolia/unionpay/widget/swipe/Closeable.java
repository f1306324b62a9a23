/*
 * Closes a row's open swipe menu with an animation; SwipeMenuLayout implements it.
 */
package com.torvolia.unionpay.widget.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
