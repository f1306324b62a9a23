/*
 * Callback click reports the int index of a clicked item.
 */
package com.torvolia.unionpay.listener;

/**
 * 监听某个下标被点击
 */
public interface OnPositionClick {
    void click(int position);
}
