/*
 * Callback operate receives a boolean confirm flag from a notice dialog.
 */
package com.torvolia.unionpay.listener;

/**
 * 公告弹框按钮
 */
public interface OnNoticeDialogClick {

    void operate(boolean confirm);
}
