/*
 * Read-only pair of a product name and its qrCode.
 */
package com.torvolia.unionpay.bean;

public class CommodityChoiceEntity {
    private String productName;
    private String qrCode;

    public String getProductName() {
        return productName;
    }

    public String getQrCode() {
        return qrCode;
    }
}
