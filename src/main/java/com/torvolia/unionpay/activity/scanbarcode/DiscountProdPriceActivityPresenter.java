/*
 * Presenter contract: a key-listener call taking a price string and an int, plus onDestroy.
 */
package com.torvolia.unionpay.activity.scanbarcode;

public interface DiscountProdPriceActivityPresenter {

    void setKeyListener(String price, int post);

    void onDestroy();
}
