/*
 * Callback string receives one String line as entered input.
 */
package com.torvolia.unionpay.listener;

/**
 * 输入string的回调
 */
public interface OnStringDialogClick {

    void string(String line);
}
