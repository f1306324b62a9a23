/*
 * Describes one goods item that can be exchanged for points, filled either by Gson from the
 * getShopExchangeProd list or through the constructor. The JSON keys prodName, rtlPrice, pointAmt
 * and isPost map to name, retailPrice, points and deliveryMethods.
 */
package com.torvolia.unionpay.model.data;

import com.torvolia.unionpay.model.adapter.String2ArrayByCommaTypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

public class IntegralGoods {

    private String shopId;

    @SerializedName("prodName")
    private String name;

    private String imageUrl;

    private String barCode;

    @SerializedName("rtlPrice")
    private float retailPrice;

    @SerializedName("pointAmt")
    private int points;

    /**
     * Arrives as one comma-separated string, so "a,b" becomes two entries.
     */
    @JsonAdapter(String2ArrayByCommaTypeAdapter.class)
    @SerializedName("isPost")
    private String[] deliveryMethods;

    /**
     * Not set by the constructor, so an object built in code reports 0 here; only JSON parsing
     * fills it.
     */
    private float shelvesStock;

    public IntegralGoods(String shopId, String name, String imageUrl, String barCode, float retailPrice, int points, String[] deliveryMethods) {

        this.shopId = shopId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.barCode = barCode;
        this.retailPrice = retailPrice;
        this.points = points;
        this.deliveryMethods = deliveryMethods;
    }

    public String getShopId() {
        return shopId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBarCode() {
        return barCode;
    }

    public float getRetailPrice() {
        return retailPrice;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to it show through this object.
     */
    public String[] getDeliveryMethods() {
        return deliveryMethods;
    }

    public float getShelvesStock() {
        return shelvesStock;
    }
}
