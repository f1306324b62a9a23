/*
 * Callbacks that receive a scanned code or an error message.
 */
package com.torvolia.unionpay.presenter;

public interface KeyEventView {
    void onScanSuccess(String result);

    void getToastInfo(String content);
}
