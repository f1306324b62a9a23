/*
 * Carries one valuable-ticket record as plain String fields: security, inner and delivery codes,
 * product and shop details, the package code, the stock-in user and time, and the creation time.
 * Every accessor stores or returns its value unchanged, with no parsing or checks, and any field
 * that was not set reads back as null. Because it is Serializable, a whole record can be passed
 * between components as one object.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

/**
 * 有价票
 *
 */
public class ValuableAffEntity implements Serializable {
    /**
     * securityCode, innerSecurityCod and deliveryCode are independent fields; nothing here checks
     * that they belong to the same item.
     */
    private String securityCode; // 商品码
    /**
     * The field and its accessors are spelled innerSecurityCod, so any code that refers to it by
     * name must use this exact spelling.
     */
    private String innerSecurityCod; // 箱码
    private String deliveryCode; // 批次码
    private String userName;
    private String productName;
    private String productCode;
    private String organicCode;
    private String shopName;
    private String packageCode; // 订单号
    private String instockUserName;
    /**
     * instockTime and createTime are kept as Strings, so their format is whatever the caller
     * supplied. Comparing them as times requires parsing them first.
     */
    private String instockTime;
    private String createTime;

    public String getInnerSecurityCod() {
        return innerSecurityCod;
    }

    public void setInnerSecurityCod(String innerSecurityCod) {
        this.innerSecurityCod = innerSecurityCod;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setOrganicCode(String organicCode) {
        this.organicCode = organicCode;
    }

    public String getOrganicCode() {
        return organicCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getInstockUserName() {
        return instockUserName;
    }

    public void setInstockUserName(String instockUserName) {
        this.instockUserName = instockUserName;
    }

    public String getInstockTime() {
        return instockTime;
    }

    public void setInstockTime(String instockTime) {
        this.instockTime = instockTime;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }
}
