/*
 * Read-only holder of the shop's qrcode string.
 */
package com.torvolia.unionpay.bean;

public class ShopQrcodeInfo {
    private String qrcode;

    public String getQrcode() {
        return qrcode;
    }
}
