/*
 * Serializable data holder for one line of an order detail: image URL, product name, price,
 * quantity and unit. All are stored as strings exactly as set, with no parsing or validation.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import java.io.Serializable;

/**
 * Being Serializable lets an instance travel in an Intent or Bundle; its fields are all Strings.
 */
public class OrderDetailEntity implements Serializable {

    private String imageUrl;
    private String productName;
    private String price;
    private String qty;
    private String unit;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
