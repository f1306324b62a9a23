/*
 * Holds one sale order's fields, all as plain strings: ids for the order, shop, user and customer,
 * the amounts, benefit price, product list text, batch number, customer name and mobile, date and
 * card number. Unlike ProdOffLineSale, it has no flags, no getter defaults and no derived helpers,
 * so every getter returns exactly what was stored, null included.
 */
package com.greendao.dblib.bean;

public class ToadySaleInfo {

    private String orderId;
    private String shopId;
    private String amt;
    private String total;
    private String benefitPrice;
    private String productInfoList;
    private String batchNo;
    private String userId;
    private String userName;
    private String real;
    private String type;
    private String saleSuccess;
    private String customerId;
    private String customerName;
    private String customerMobile;
    private String timeDate;
    private String cardNum;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * A raw string; no helper here interprets its value.
     */
    public String getSaleSuccess() {
        return saleSuccess;
    }

    public void setSaleSuccess(String saleSuccess) {
        this.saleSuccess = saleSuccess;
    }

    /**
     * No fallback for an empty type here, unlike ProdOffLineSale.getType, which substitutes "7".
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        this.real = real;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(String productInfoList) {
        this.productInfoList = productInfoList;
    }

    public String getBenefitPrice() {
        return benefitPrice;
    }

    public void setBenefitPrice(String benefitPrice) {
        this.benefitPrice = benefitPrice;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the raw amt, so it can be null where ProdOffLineSale.getAmt would give "0.00".
     */
    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The argument order differs from the field order: timeDate comes second after orderId, and
     * cardNum comes last. Each value is stored with no checks, so swapping two of the many
     * same-typed strings causes no error.
     */
    public ToadySaleInfo(String orderId, String timeDate, String shopId, String amt, String total, String benefitPrice, String productInfoList, String batchNo, String userId, String userName,
            String real, String type, String saleSuccess, String customerId, String customerName, String customerMobile,
            String cardNum) {
        this.orderId = orderId;
        this.timeDate = timeDate;
        this.shopId = shopId;
        this.amt = amt;
        this.total = total;
        this.benefitPrice = benefitPrice;
        this.productInfoList = productInfoList;
        this.batchNo = batchNo;
        this.userId = userId;
        this.userName = userName;
        this.real = real;
        this.type = type;
        this.saleSuccess = saleSuccess;
        this.customerId = customerId;
        this.customerName = customerName;
        this.customerMobile = customerMobile;
        this.cardNum = cardNum;
    }

    /**
     * Leaves all seventeen fields null until the setters fill them.
     */
    public ToadySaleInfo() {
    }
}
