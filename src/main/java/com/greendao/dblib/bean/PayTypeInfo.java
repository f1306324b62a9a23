/*
 * Mutable record tying a payment method and status to a shop and a seqId, all stored as strings
 * with no validation.
 */
package com.greendao.dblib.bean;

public class PayTypeInfo {
    private String payMethod;
    private String status;
    private String shopId;
    private String seqId;

    /**
     * Four strings in field order; because they share a type, a swap compiles without error.
     */
    public PayTypeInfo(String payMethod, String status, String shopId, String seqId) {
        this.payMethod = payMethod;
        this.status = status;
        this.shopId = shopId;
        this.seqId = seqId;
    }

    /**
     * All fields start null.
     */
    public PayTypeInfo() {
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
