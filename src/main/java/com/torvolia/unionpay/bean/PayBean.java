/*
 * Holds the inputs of one payment request as a serializable value object: custCode, coNum, bindId,
 * smsCode, the order quantity and amount totals, and optionally uniquePayId. Three constructors of
 * growing width fill the same fields, each one setting one field more than the one before it.
 * Getters and setters then let callers read or change any of these values after construction.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

/** 支付条件 */
public class PayBean implements Serializable {
    private String custCode;

    private String coNum;

    private String bindId;

    private String smsCode;

    private int ordQtySum;

    private double ordAmtSum;

    private String uniquePayId;

    private String tradeSubType;

    /**
     * Leaves every string field null and both ordQtySum and ordAmtSum at zero, so callers must set
     * what the payment needs before use.
     */
    public PayBean() {
    }

    /**
     * uniquePayId and tradeSubType stay null with this form; pick a wider constructor when either
     * is needed.
     */
    public PayBean(String custCode, String coNum, String bindId, String smsCode, int ordQtySum, double ordAmtSum) {
        this.custCode = custCode;
        this.coNum = coNum;
        this.bindId = bindId;
        this.smsCode = smsCode;
        this.ordQtySum = ordQtySum;
        this.ordAmtSum = ordAmtSum;
    }

    /**
     * Same as the six-argument form plus uniquePayId; tradeSubType stays null.
     */
    public PayBean(String custCode, String coNum, String bindId, String smsCode, int ordQtySum, double ordAmtSum,
                   String uniquePayId) {
        this.custCode = custCode;
        this.coNum = coNum;
        this.bindId = bindId;
        this.smsCode = smsCode;
        this.ordQtySum = ordQtySum;
        this.ordAmtSum = ordAmtSum;
        this.uniquePayId = uniquePayId;
    }

    /**
     * Widest form; the only constructor that sets tradeSubType.
     */
    public PayBean(String custCode, String coNum, String bindId, String smsCode, int ordQtySum, double ordAmtSum,
                   String uniquePayId, String tradeSubType) {
        this.custCode = custCode;
        this.coNum = coNum;
        this.bindId = bindId;
        this.smsCode = smsCode;
        this.ordQtySum = ordQtySum;
        this.ordAmtSum = ordAmtSum;
        this.uniquePayId = uniquePayId;
        this.tradeSubType = tradeSubType;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public String getCoNum() {
        return coNum;
    }

    public void setCoNum(String coNum) {
        this.coNum = coNum;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getOrdQtySum() {
        return ordQtySum;
    }

    public void setOrdQtySum(int ordQtySum) {
        this.ordQtySum = ordQtySum;
    }

    public double getOrdAmtSum() {
        return ordAmtSum;
    }

    public void setOrdAmtSum(double ordAmtSum) {
        this.ordAmtSum = ordAmtSum;
    }

    public String getUniquePayId() {
        return uniquePayId;
    }

    public void setUniquePayId(String uniquePayId) {
        this.uniquePayId = uniquePayId;
    }
}
