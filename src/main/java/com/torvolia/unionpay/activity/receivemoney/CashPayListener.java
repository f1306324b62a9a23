/*
 * Callback pair reporting whether a cash payment succeeded or failed.
 */
package com.torvolia.unionpay.activity.receivemoney;

public interface CashPayListener {
    void success();
    void fail();
}
