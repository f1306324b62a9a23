/*
 * Success-or-failure callback that ZQPrinterUtils uses for printer operations.
 */
package com.torvolia.unionpay.util.zhongqi;

public interface SucFailEvent {
    void onSuccess();

    void onFailed();
}
