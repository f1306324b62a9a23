/*
 * Callback reporting a long-pressed View and its int position.
 */
package com.torvolia.unionpay.listener;

import android.view.View;

/**
 * recycle 长按事件
 */
public interface OnItemLongClickListener {

    void onItemLongClick(View v, int pos);
}
