/*
 * Holds one record of codes, a period, order window times and dates, a shop name, an address, a
 * total quantity and a current-shop bind flag. Every value except the bind flag is a String, so no
 * date, time or number format is checked here. Because only String and boolean fields are
 * declared, Java serialization can write an instance with no extra handling.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class CgtCustInfo implements Serializable {
    private String orderDate;
    private String custCode;
    private String custPwd;
    private String slsmanCode;
    private String saleDeptCode;
    private String period;
    private String nextOrderTime;
    private String custLmtType;
    private String orgCode;
    /**
     * orderBeginTime and orderEndTime, like beginDate and endDate, are independent strings;
     * nothing here checks that the begin value comes before the end value.
     */
    private String orderBeginTime;
    private String whseCode;
    private String orderEndTime;
    private String saleCenterCode;
    private String beginDate;
    private String endDate;
    private String address;
    private String shopName;
    private String totalQty;
    /**
     * isCurrentShopBind is a primitive boolean, so it reads false until setCurrentShopBind(true)
     * is called.
     */
    private boolean isCurrentShopBind;

    /**
     * This accessor pair follows the JavaBeans boolean pattern, so bean tools see a property named
     * currentShopBind rather than the field name.
     */
    public boolean isCurrentShopBind() {
        return isCurrentShopBind;
    }

    public void setCurrentShopBind(boolean currentShopBind) {
        isCurrentShopBind = currentShopBind;
    }

    /**
     * totalQty is text, so callers must parse it to sum or compare quantities, and it may be null
     * or non-numeric.
     */
    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getSaleCenterCode() {
        return saleCenterCode;
    }

    public void setSaleCenterCode(String saleCenterCode) {
        this.saleCenterCode = saleCenterCode;
    }

    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public String getWhseCode() {
        return whseCode;
    }

    public void setWhseCode(String whseCode) {
        this.whseCode = whseCode;
    }

    public String getOrderBeginTime() {
        return orderBeginTime;
    }

    public void setOrderBeginTime(String orderBeginTime) {
        this.orderBeginTime = orderBeginTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getCustLmtType() {
        return custLmtType;
    }

    public void setCustLmtType(String custLmtType) {
        this.custLmtType = custLmtType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    /**
     * custPwd is stored and returned exactly as given, and it is part of the serialized form like
     * every other field.
     */
    public String getCustPwd() {
        return custPwd;
    }

    public void setCustPwd(String custPwd) {
        this.custPwd = custPwd;
    }

    public String getSlsmanCode() {
        return slsmanCode;
    }

    public void setSlsmanCode(String slsmanCode) {
        this.slsmanCode = slsmanCode;
    }

    public String getSaleDeptCode() {
        return saleDeptCode;
    }

    public void setSaleDeptCode(String saleDeptCode) {
        this.saleDeptCode = saleDeptCode;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getNextOrderTime() {
        return nextOrderTime;
    }

    public void setNextOrderTime(String nextOrderTime) {
        this.nextOrderTime = nextOrderTime;
    }
}
