/*
 * Holds one product's summary row as eleven strings, covering quantity, name, stock figures,
 * profit, type, barcode and prices. The only constructor takes all eleven at once, and setters
 * allow each value to be replaced later. No field is parsed or derived from another, so any totals
 * or stock relations must be computed before the values are passed in.
 */
package com.torvolia.unionpay.bean;

public class SummaryProdInfo {

    private String totalQuantity;
    private String prodName;
    private String stock;
    /**
     * betweenBeginStock, betweenStock and betweenEndStock are three separately stored strings;
     * nothing here derives one from the others.
     */
    private String betweenBeginStock;
    private String betweenStock;
    /**
     * Stored as given; no arithmetic ties profitAmt or totalPrice to rtlPrice or totalQuantity in
     * this class.
     */
    private String profitAmt;
    private String prodTypeId;
    private String barCode;
    private String betweenEndStock;
    private String rtlPrice;
    private String totalPrice;

    /**
     * Every parameter is a String, so swapping two arguments, such as barCode and prodTypeId,
     * still compiles and silently stores values in the wrong fields. Callers must follow the
     * declared order exactly.
     */
    public SummaryProdInfo(String totalQuantity, String prodName, String stock, String betweenBeginStock, String betweenStock, String profitAmt, String prodTypeId, String barCode, String betweenEndStock, String rtlPrice, String totalPrice) {
        this.totalQuantity = totalQuantity;
        this.prodName = prodName;
        this.stock = stock;
        this.betweenBeginStock = betweenBeginStock;
        this.betweenStock = betweenStock;
        this.profitAmt = profitAmt;
        this.prodTypeId = prodTypeId;
        this.barCode = barCode;
        this.betweenEndStock = betweenEndStock;
        this.rtlPrice = rtlPrice;
        this.totalPrice = totalPrice;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getBetweenBeginStock() {
        return betweenBeginStock;
    }

    public void setBetweenBeginStock(String betweenBeginStock) {
        this.betweenBeginStock = betweenBeginStock;
    }

    public String getBetweenStock() {
        return betweenStock;
    }

    public void setBetweenStock(String betweenStock) {
        this.betweenStock = betweenStock;
    }

    public String getProfitAmt() {
        return profitAmt;
    }

    public void setProfitAmt(String profitAmt) {
        this.profitAmt = profitAmt;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBetweenEndStock() {
        return betweenEndStock;
    }

    public void setBetweenEndStock(String betweenEndStock) {
        this.betweenEndStock = betweenEndStock;
    }

    public String getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(String rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
