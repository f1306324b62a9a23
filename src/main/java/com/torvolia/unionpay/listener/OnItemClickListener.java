/*
 * Item click callback, where the view comes first and then the position.
 */
package com.torvolia.unionpay.listener;

import android.view.View;

/**
 * recycle 点击事件
 */
public interface OnItemClickListener {

    void onItemClick(View v, int pos);
}
