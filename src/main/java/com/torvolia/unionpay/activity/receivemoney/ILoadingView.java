/*
 * Callbacks a presenter uses to show or hide a loading indicator.
 */
package com.torvolia.unionpay.activity.receivemoney;

public interface ILoadingView {
    void showLoading();
    void hideLoading();
}
