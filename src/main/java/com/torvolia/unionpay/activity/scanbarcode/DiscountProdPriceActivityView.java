/*
 * View contract with a single callback that receives a string value.
 */
package com.torvolia.unionpay.activity.scanbarcode;

public interface DiscountProdPriceActivityView {

    void getKeyValues(String extra);
}
