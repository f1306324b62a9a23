/*
 * Describes one product with price data, codes, and image and QR fields, plus per-item counters
 * for an ordered quantity, a recommended quantity and a limit. The counters start at fixed field
 * defaults, so a product built with either constructor has orderNum 0, recommendNum 0, limit 9999
 * and hasCheckLimt false until they are set. Instances are Serializable, and toString prints most
 * of the fields.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class CgtProduct implements Serializable {
    private String unit;
    private double price;
    private double rtlPrice;
    /**
     * IS_COL_MULTI is the string "1"; compare it as IS_COL_MULTI.equals(getIsColMutil()), since
     * the field is a String that may be null.
     */
    public static final String IS_COL_MULTI = "1";
    private String isColMulti;
    private String shortCode;
    private String imageUrl;
    private String marker;
    private String productCode;
    private String qrCode;
    private String productName;
    private String filter;
    private long orderNum = 0;
    private boolean hasCheckLimt = false;
    /**
     * limit defaults to 9999 rather than 0, so getLimit on an item that was never given a limit
     * returns 9999.
     */
    private int limit = 9999;
    private long recommendNum = 0;
    private String isTop15;

    public double getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(double rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getIsTop15() {
        return isTop15;
    }

    public void setIsTop15(String isTop15) {
        this.isTop15 = isTop15;
    }

    /**
     * The no-arg constructor leaves every String null and both prices at 0.0.
     */
    public CgtProduct() {

    }

    /**
     * This constructor sets nine fields; rtlPrice stays 0.0, filter and isTop15 stay null, and the
     * counters keep their field defaults.
     */
    public CgtProduct(String unit, double price, String isColMulti, String shortCode, String imageUrl, String marker, String productCode, String qrCode, String productName) {
        this.unit = unit;
        this.price = price;
        this.isColMulti = isColMulti;
        this.shortCode = shortCode;
        this.imageUrl = imageUrl;
        this.marker = marker;
        this.productCode = productCode;
        this.qrCode = qrCode;
        this.productName = productName;
    }

    public long getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(long recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * The accessor names spell isColMutil while the field is isColMulti, so bean tools that read
     * through accessors see a property named isColMutil, and toString prints that same spelling.
     */
    public String getIsColMutil() {
        return isColMulti;
    }

    public void setIsColMutil(String isColMulti) {
        this.isColMulti = isColMulti;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public boolean isHasCheckLimt() {
        return hasCheckLimt;
    }

    public void setHasCheckLimt(boolean hasCheckLimt) {
        this.hasCheckLimt = hasCheckLimt;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        // toString leaves out rtlPrice, recommendNum and isTop15, so two products that differ only
        // in those fields print the same text.
        return "CgtProduct{" +
                "unit='" + unit + '\'' +
                ", price=" + price +
                ", isColMutil='" + isColMulti + '\'' +
                ", shortCode='" + shortCode + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", marker='" + marker + '\'' +
                ", productCode='" + productCode + '\'' +
                ", qrCode='" + qrCode + '\'' +
                ", productName='" + productName + '\'' +
                ", filter='" + filter + '\'' +
                ", orderNum=" + orderNum +
                ", hasCheckLimt=" + hasCheckLimt +
                ", limit=" + limit +
                '}';
    }
}
