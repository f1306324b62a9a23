/*
 * Mutable record of a sale order. It holds ids, amount and price strings, the operator's name and
 * time, an integer type, a status string, and the product list in two forms: raw JSON text and a
 * typed list. The full constructor fills every field except prodList. productListJson and prodList
 * are separate fields and nothing here converts one into the other, so callers keep them
 * consistent.
 */
package com.greendao.dblib.bean;

import java.util.List;

public class ServerSaleOrderInfo {
    private String orderId;
    private String oriId;
    private String amt;
    private String userName;
    private String operatorTime;
    private String benefitPrice;
    private String totalPrice;
    /**
     * The only non-string field. It defaults to 0 when the object is built with the empty
     * constructor.
     */
    private int type;
    private String status;
    /**
     * Raw JSON text of the order's products, stored exactly as given and never parsed here.
     */
    private String productListJson;
    /**
     * Typed product list. It has a getter but no setter, and neither constructor assigns it.
     */
    private List<ShopDetelInfo> prodList;

    /**
     * Arguments follow the field order above. Every string is stored as given, including null,
     * with no format checks on amounts or times.
     */
    public ServerSaleOrderInfo(String orderId, String oriId, String amt, String userName, String operatorTime, String benefitPrice, String totalPrice, int type, String status, String productListJson) {
        this.orderId = orderId;
        this.oriId = oriId;
        this.amt = amt;
        this.userName = userName;
        this.operatorTime = operatorTime;
        this.benefitPrice = benefitPrice;
        this.totalPrice = totalPrice;
        this.type = type;
        this.status = status;
        this.productListJson = productListJson;
    }

    public ServerSaleOrderInfo() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriId() {
        return oriId;
    }

    public void setOriId(String oriId) {
        this.oriId = oriId;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getBenefitPrice() {
        return benefitPrice;
    }

    public void setBenefitPrice(String benefitPrice) {
        this.benefitPrice = benefitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductListJson() {
        return productListJson;
    }

    public void setProductListJson(String productListJson) {
        this.productListJson = productListJson;
    }

    public List<ShopDetelInfo> getProdList() {
        return prodList;
    }
}
