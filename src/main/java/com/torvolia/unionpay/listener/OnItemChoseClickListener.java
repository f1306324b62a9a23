/*
 * Callback click reports an int position for the chosen item.
 */
package com.torvolia.unionpay.listener;

/**
 * recycleView 底部选择了切换事件
 */
public interface OnItemChoseClickListener {

    void click(int position);

}
