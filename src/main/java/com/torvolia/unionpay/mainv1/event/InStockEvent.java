/*
 * Carries one barcode, set once by the constructor.
 */
package com.torvolia.unionpay.mainv1.event;

public class InStockEvent {
    public String barCode;

    public InStockEvent(String barCode) {
        this.barCode = barCode;
    }
}
