/*
 * Callback receiving the clicked View along with a Dialog instance.
 */
package com.torvolia.unionpay.listener;

import android.app.Dialog;
import android.view.View;

/**
 * 积分弹框点击事件
 */
public interface OnIntegralDialogClick {

    void onClick(View view, Dialog dialog);
}
