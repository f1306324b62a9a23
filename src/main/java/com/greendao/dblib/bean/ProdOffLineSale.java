/*
 * Stores one locally kept sale order as a mutable bean, mostly as strings, plus flags for
 * sign-bill payment, exception state and whether the row is a sale item. Some getters substitute
 * defaults for empty text, so getAmt, getTotal and getType never return null or empty, while
 * toString prints the raw fields. The exception flag and lastUpdateTime are linked: clearing the
 * flag through setOrderException stamps today's date, while the other ways of writing the flag
 * leave the date alone. The payment-kind helpers derive their answers from type and tradeType.
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;

/**
 * 该bean对应本地离线数据记录对象
 * 用于存储和读取当前订单的详细信息（部分）
 */
public class ProdOffLineSale implements Cloneable{

    /**
     * Static constant shared by every instance; no field records the bill type, so it is read from
     * here.
     */
    public static final String UPLOAD_BILL_TYPE = "saveOrder";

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
    private String orderStatu;
    private String cardNum;
    private String orderIndex;
    private String authCode;
    private String tradeType; //交易方式
    private String openId;

    /**
     * Both setSignBillPay and setIsSignBillPay write this one field.
     */
    private boolean isSignBillPay = false;

    private String timeDate;
    /**
     * Starts true, so a bean built with the no-argument constructor counts as an exception until a
     * setter clears the flag.
     */
    private boolean isOrderException = true; //订单是否异常标志
    private int index = 0;
    /**
     * Only setOrderException(false) stamps this. The constructor and setIsOrderException never set
     * it, so it can stay null. ProdOffLineSaleDao keeps it in LAST_UPDATE_TIME.
     */
    private String lastUpdateTime; //订单标记为非异常时的日期(yyyyMMdd)
    private boolean isSale = false; //标识是否为销售数据item（商品订单item）
    private String uploadBillId;//单据id

    public ProdOffLineSale() {
    }

    /**
     * Copies each of the 27 arguments straight into its field with no defaults or checks. The
     * argument order differs from the field order: timeDate comes second, right after orderId.
     */
    public ProdOffLineSale(String orderId, String timeDate, String shopId, String amt, String total, String benefitPrice, String productInfoList, String batchNo, String userId, String userName, String real, String type, String saleSuccess, String customerId, String customerName, String customerMobile, String orderStatu, String cardNum, String orderIndex, String authCode, String tradeType, String openId, boolean isSignBillPay, boolean isOrderException, int index, boolean isSale, String uploadBillId) {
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
        this.orderStatu = orderStatu;
        this.cardNum = cardNum;
        this.orderIndex = orderIndex;
        this.authCode = authCode;
        this.tradeType = tradeType;
        this.openId = openId;
        this.isSignBillPay = isSignBillPay;
        this.isOrderException = isOrderException;
        this.index = index;
        this.isSale = isSale;
        this.uploadBillId = uploadBillId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isSale() {
        return isSale;
    }

    public void setSale(boolean sale) {
        isSale = sale;
    }

    public boolean isOrderException() {
        return isOrderException;
    }

    /**
     * When the flag becomes false, a new SimpleDateFormat formats the current time in the default
     * time zone as an eight-digit year-month-day string. Setting true does not clear an earlier
     * date, so lastUpdateTime keeps its last value.
     */
    public void setOrderException(boolean orderException) {
        isOrderException = orderException;
        if (!isOrderException){
            lastUpdateTime = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        }
    }

    public boolean isSignBillPay() {
        return isSignBillPay;
    }

    public void setSignBillPay(boolean signBillPay) {
        isSignBillPay = signBillPay;
    }

    public String getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(String orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getTradeType() {
        return tradeType;
    }

    /**
     * Checks tradeType substrings in a fixed order (weixin, then alipay, then bank) and returns
     * the label for the first match, so a value that contains both weixin and bank yields 微信.
     * Null, empty or unmatched text gives an empty string, which isWxAliPay relies on.
     */
    public String getTradeTypeStr(){
        if (TextUtils.isEmpty(tradeType)) return "";
        if (tradeType.contains("weixin")){
            return "微信";
        } else if (tradeType.contains("alipay")){
            return "支付宝";
        } else if (tradeType.contains("bank")){
            return "银行卡";
        }
        return "";
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderStatu() {
        return orderStatu;
    }

    public void setOrderStatu(String orderStatu) {
        this.orderStatu = orderStatu;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getReal() {
        return real;
    }

    public void setReal(String real) {
        Log.e("tjs","real="+real);
        this.real = real;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public String getBatchNo() {
        return batchNo;
    }

    public String getTimeDate() {
        return timeDate;
    }

    public String getShopId() {
        return shopId;
    }

    public String getAmt() {
        // Null or empty amt reads as "0.00" here, but the field itself stays empty.
        return TextUtils.isEmpty(amt) ? "0.00" : amt;
    }

    public String getTotal() {
        // Null or empty total reads as "0", with no decimal places, unlike getAmt.
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    public String getBenefitPrice() {
        return benefitPrice;
    }

    public String getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(String productInfoList) {
        this.productInfoList = productInfoList;
    }

    public void setBenefitPrice(String benefitPrice) {
        this.benefitPrice = benefitPrice;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setTimeDate(String timeDate) {
        this.timeDate = timeDate;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getType() {
        // Null or empty type reads as "7", but the field stays empty, so isWxAliOwnPay, which
        // reads the field directly, never sees this default.
        return TextUtils.isEmpty(type) ? "7" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSaleSuccess() {
        return saleSuccess;
    }

    /**
     * True only for the exact text "-3"; a null saleSuccess gives false because equals is called
     * on the literal.
     */
    public boolean isOnlyMakeOrder() {
        return "-3".equals(saleSuccess);
    }

    /**
     * Leaves saleSuccess alone when it is exactly "1"; any other value, null included, is
     * overwritten with "-3", after which isOnlyMakeOrder returns true. For example "0" becomes
     * "-3", and "1" stays "1".
     */
    public void enableOnlyMakeOrder() {
        if ("1".equals(saleSuccess)) {
            return;
        }
        this.saleSuccess = "-3";
    }

    public void setSaleSuccess(String saleSuccess) {
        this.saleSuccess = saleSuccess;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public boolean getIsSignBillPay() {
        return this.isSignBillPay;
    }

    public void setIsSignBillPay(boolean isSignBillPay) {
        this.isSignBillPay = isSignBillPay;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Reads the raw type field, so an empty type gives false here even though getType reports "7";
     * only the exact values "11" and "12" give true.
     */
    public boolean isWxAliOwnPay(){
        return !TextUtils.isEmpty(type) && ("12".equals(type) || "11".equals(type));
    }

    /**
     * Also true whenever tradeType maps to no label. For example, type "11" gives true whatever
     * tradeType holds, and type "3" with tradeType "cash" or null gives true, but type "3" with
     * "alipay_scan" gives false.
     */
    public boolean isWxAliPay(){
        return isWxAliOwnPay() || TextUtils.isEmpty(getTradeTypeStr());
    }

    public boolean getIsOrderException() {
        return this.isOrderException;
    }

    /**
     * Writes only the flag. A record restored this way keeps whatever lastUpdateTime was set
     * separately through setLastUpdateTime.
     */
    public void setIsOrderException(boolean isOrderException) {
        this.isOrderException = isOrderException;
    }

    /**
     * Reads the same field as isSale(); both naming styles read and write one value.
     */
    public boolean getIsSale() {
        return this.isSale;
    }

    public void setIsSale(boolean isSale) {
        this.isSale = isSale;
    }

    @Override
    public String toString() {
        return "ProdOffLineSale{" +
                "orderId='" + orderId + '\'' +
                ", shopId='" + shopId + '\'' +
                ", amt='" + amt + '\'' +
                ", total='" + total + '\'' +
                ", benefitPrice='" + benefitPrice + '\'' +
                ", productInfoList='" + productInfoList + '\'' +
                ", userId='" + userId + '\'' +
                ", real='" + real + '\'' +
                ", type='" + type + '\'' +
                ", saleSuccess='" + saleSuccess + '\'' +
                ", orderStatu='" + orderStatu + '\'' +
                ", orderIndex='" + orderIndex + '\'' +
                ", tradeType='" + tradeType + '\'' +
                ", isSignBillPay=" + isSignBillPay +
                ", isOrderException=" + isOrderException +
                ", isSale=" + isSale +
                '}';
    }

    public String getUploadBillId() {
        return uploadBillId;
    }

    public void setUploadBillId(String uploadBillId) {
        this.uploadBillId = uploadBillId;
    }
}
