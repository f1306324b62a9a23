/*
 * Event that carries one barcode string in a public field.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom.event;

public class StockBarCodeEvent {
    public String barCode;

    public StockBarCodeEvent(String barCode){
        this.barCode = barCode;
    }
}
