/*
 * Mutable record for one product line: ids, barcode, two names, price, quantity, benefitAmt,
 * takeNumber, lastStock, image URL, type id and state. Every field is a String, numeric ones
 * included. Callers therefore parse price, quantity and stock themselves and must handle null or
 * non-numeric text.
 */
package com.greendao.dblib.bean;

public class ShopDetelInfo {
    private String id;
    private String barCode;
    private String prodName;
    private String barName;
    /**
     * Price is kept as text. For example "12.50" stays the string "12.50"; no rounding or format
     * check happens here.
     */
    private String price;
    /**
     * quantity, takeNumber and lastStock are also text. Comparing them as strings puts "10" before
     * "9", so parse them before comparing.
     */
    private String quantity;
    private String benefitAmt;
    private String takeNumber;
    private String lastStock;
    private String imageUrl;
    private String prodTypeId;
    private String state;

    /**
     * Takes twelve string arguments in field order. Because they all share one type, swapping two
     * of them, such as price and quantity, still compiles, so call sites must follow this order
     * exactly.
     */
    public ShopDetelInfo(String id, String barCode, String prodName, String barName, String price, String quantity, String benefitAmt, String takeNumber, String lastStock, String imageUrl, String prodTypeId, String state) {
        this.id = id;
        this.barCode = barCode;
        this.prodName = prodName;
        this.barName = barName;
        this.price = price;
        this.quantity = quantity;
        this.benefitAmt = benefitAmt;
        this.takeNumber = takeNumber;
        this.lastStock = lastStock;
        this.imageUrl = imageUrl;
        this.prodTypeId = prodTypeId;
        this.state = state;
    }

    public ShopDetelInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getBenefitAmt() {
        return benefitAmt;
    }

    public void setBenefitAmt(String benefitAmt) {
        this.benefitAmt = benefitAmt;
    }

    public String getTakeNumber() {
        return takeNumber;
    }

    public void setTakeNumber(String takeNumber) {
        this.takeNumber = takeNumber;
    }

    public String getLastStock() {
        return lastStock;
    }

    public void setLastStock(String lastStock) {
        this.lastStock = lastStock;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
