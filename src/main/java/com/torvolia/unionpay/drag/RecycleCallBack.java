/*
 * Callback for a click on a list item, given its position and view.
 */
package com.torvolia.unionpay.drag;

import android.view.View;

public interface RecycleCallBack {
    void itemOnClick(int position, View view);
}
