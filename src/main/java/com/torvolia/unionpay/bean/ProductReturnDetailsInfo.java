/*
 * Read-only line of a product return. Quantity and retail price are kept as strings, so any
 * arithmetic needs parsing first.
 */
package com.torvolia.unionpay.bean;

public class ProductReturnDetailsInfo {
    private String productCode;
    private String productName;
    private String quantity;
    private String rtlPrice;

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getRtlPrice() {
        return rtlPrice;
    }
}
