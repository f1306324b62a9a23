/*
 * Callback show receives two TextViews for the implementer to fill in.
 */
package com.torvolia.unionpay.listener;

import android.widget.TextView;

/**
 * 二维码结算收款展示
 */
public interface OnQrcodeShow {

    void show(TextView payTtitleTx,TextView payCodeTx);
}
