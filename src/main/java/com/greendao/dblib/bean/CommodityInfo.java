/*
 * Carries one order record from the backend: receipt number, amounts, operator, time, item count,
 * customer details and transaction-type fields. Amounts are kept as strings, and their getters
 * return "0" when the value is empty, while several text getters return "". Display and parsing
 * code therefore gets a usable value without null checks. Further helpers split operatorTime into
 * its date and time parts and rebuild a date-time string from the digits at the end of orderId.
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 闪电购后台订单信息
 */
public class CommodityInfo implements Serializable {

    private String oriId;

    private String orderId;//小票号

    private String amt;//实付金额

    private String userName;//操作人

    private String operatorTime;//操作时间

    private String benefitPrice;//优惠金额

    private int rowNum;//订单里商品数量

    private String totalPrice;//商品金额

    private String mobile;//购买电话

    private int type;//类型

    private String shopId;//商城id

    private String status;
    private String state;
    private String remark;

    /**
     * batchNo, cardId and customerName start as "" only under the no-argument constructor. The
     * full constructor overwrites them with whatever is passed, null included, and of the three
     * only getCustomerName maps that back to "".
     */
    private String batchNo = "";            // 批次号

    private String cardId = "";            // 会员卡号

    //交易类型
    private String tranType;

    private String tranTypeName;//交易类型名称

    /**
     * Two pairs of accessors read and write this one field: isSunMiShowing with setSunMiShowing,
     * and getIsSunMiShowing with setIsSunMiShowing.
     */
    private boolean isSunMiShowing;

    private String customerName = "";//预售单货主名字

    private String creditFlag;//是否允许欠单消费

    private String customerMobile;//预售单货主电话

    private String refundAmt;

    /**
     * The parameters start with orderId and then oriId, the reverse of the field declaration
     * order. Both are Strings, so swapped arguments compile without error.
     */
    public CommodityInfo(String orderId, String oriId, String amt, String userName,
            String operatorTime, String benefitPrice, int rowNum, String totalPrice,
            String mobile, int type, String shopId, String status, String state,
            String remark, String batchNo, String cardId, String tranType,
            String tranTypeName, boolean isSunMiShowing, String customerName,
            String creditFlag, String customerMobile, String refundAmt) {
        this.orderId = orderId;
        this.oriId = oriId;
        this.amt = amt;
        this.userName = userName;
        this.operatorTime = operatorTime;
        this.benefitPrice = benefitPrice;
        this.rowNum = rowNum;
        this.totalPrice = totalPrice;
        this.mobile = mobile;
        this.type = type;
        this.shopId = shopId;
        this.status = status;
        this.state = state;
        this.remark = remark;
        this.batchNo = batchNo;
        this.cardId = cardId;
        this.tranType = tranType;
        this.tranTypeName = tranTypeName;
        this.isSunMiShowing = isSunMiShowing;
        this.customerName = customerName;
        this.creditFlag = creditFlag;
        this.customerMobile = customerMobile;
        this.refundAmt = refundAmt;
    }

    public CommodityInfo() {
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Returns "0" for a null or empty value so callers can parse the amount directly;
     * getTotalPrice, getBenefitPrice and getAmt follow the same rule.
     */
    public String getRefundAmt() {
        return TextUtils.isEmpty(refundAmt) ? "0" : refundAmt;
    }

    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public boolean isSunMiShowing() {
        return isSunMiShowing;
    }

    public void setSunMiShowing(boolean sunMiShowing) {
        this.isSunMiShowing = sunMiShowing;
    }

    private boolean isSunMiOrderAndNotShow() {
        //true = 是闪电购订单并且要求不显示
        //false = 不是闪电购订单 or 闪电购订单不要求不显示
        return this.isSunMiShowing;
    }


    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getTranTypeName() {
        return TextUtils.isEmpty(tranTypeName) ? "" : tranTypeName;
    }

    public void setTranTypeName(String tranTypeName) {
        this.tranTypeName = tranTypeName;
    }


    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getState() {
        return state;
    }


    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTotalPrice() {
        return TextUtils.isEmpty(totalPrice) ? "0" : totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getRowNum() {
        return rowNum;
    }

    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    public String getBenefitPrice() {
        return TextUtils.isEmpty(benefitPrice) ? "0" : benefitPrice;
    }

    public void setBenefitPrice(String benefitPrice) {
        this.benefitPrice = benefitPrice;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    /**
     * Splits on spaces and expects exactly two parts. A value shaped like "yyyy-MM-dd HH:mm:ss"
     * yields "HH:mm:ss", while a value with no space or with more than one yields "". operatorTime
     * must be non-null here and in getOperatorTimeYmd.
     */
    public String getOperatorTimeHms() {
        String[] ss = operatorTime.split(" ");
        if (ss.length == 2)
            return ss[1];
        else
            return "";
    }

    /**
     * Uses the same split as getOperatorTimeHms but returns the part before the space, so
     * "yyyy-MM-dd HH:mm:ss" yields "yyyy-MM-dd".
     */
    public String getOperatorTimeYmd() {
        String[] ss = operatorTime.split(" ");
        if (ss.length == 2)
            return ss[0];
        else
            return "";
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAmt() {
        return TextUtils.isEmpty(amt) ? "0" : amt;
    }


    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Prints only orderId through remark. It leaves out oriId, batchNo, cardId and the
     * transaction-type, customer, credit and refund fields.
     */
    @Override
    public String toString() {
        return "CommodityInfo{" +
                "orderId='" + orderId + '\'' +
                ", amt='" + amt + '\'' +
                ", userName='" + userName + '\'' +
                ", operatorTime='" + operatorTime + '\'' +
                ", benefitPrice='" + benefitPrice + '\'' +
                ", rowNum=" + rowNum +
                ", totalPrice='" + totalPrice + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type=" + type +
                ", shopId='" + shopId + '\'' +
                ", status='" + status + '\'' +
                ", state='" + state + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public boolean getIsSunMiShowing() {
        return this.isSunMiShowing;
    }

    public void setIsSunMiShowing(boolean isSunMiShowing) {
        this.isSunMiShowing = isSunMiShowing;
    }

    public String getCustomerName() {
        return TextUtils.isEmpty(customerName) ? "" : customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCreditFlag() {
        return creditFlag;
    }

    public void setCreditFlag(String creditFlag) {
        this.creditFlag = creditFlag;
    }

    public String getCustomerMobile() {
        return TextUtils.isEmpty(customerMobile) ? "" : customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    /**
     * Reads the last 14 characters of orderId as yyyyMMddHHmmss and formats them as "yyyy-MM-dd
     * HH:mm", dropping the final two digits. Characters from length-14 to length-10 give the year,
     * and the next four two-digit slices give month, day, hour and minute. orderId must be
     * non-null and at least 14 characters long, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public String getOrderTime() {
        return orderId.substring(orderId.length() - 14, orderId.length() - 10) + "-" +
                orderId.substring(orderId.length() - 10, orderId.length() - 8) + "-" +
                orderId.substring(orderId.length() - 8, orderId.length() - 6) + " " +
                orderId.substring(orderId.length() - 6, orderId.length() - 4) + ":" +
                orderId.substring(orderId.length() - 4, orderId.length() - 2);
    }

    /**
     * Unlike getTranTypeName, this returns the raw field, so the result can be null.
     */
    public String getTranTypeTxt() {
        return tranTypeName;
    }

    public String getOriId() {
        return oriId;
    }

    public void setOriId(String oriId) {
        this.oriId = oriId;
    }
}
