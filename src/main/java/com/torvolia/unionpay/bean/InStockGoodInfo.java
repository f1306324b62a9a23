/*
 * Mutable row of an incoming-stock goods list: image url, name, quantity and cost price, all kept
 * as text.
 */
package com.torvolia.unionpay.bean;

public class InStockGoodInfo {
    private String imageUrl;
    private String prodName;
    private String quantity;
    /**
     * Quantity and price stay strings as received, so a caller doing arithmetic must parse them
     * first.
     */
    private String cstPrice;
    /**
     * Has a setter but no getter here, so it is only ever written.
     */
    private String barCode;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCstPrice() {
        return cstPrice;
    }

    public void setCstPrice(String cstPrice) {
        this.cstPrice = cstPrice;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }
}
