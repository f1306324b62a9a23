/*
 * Holds one parcel record (courier company name and code, package code, shelf code, customer
 * mobile, status, remark and creation time) as strings with getters and setters. The text getters
 * for those fields turn a null or empty value into "", so display code can use them directly. The
 * id, status and createTime getters return the field as stored and may yield null. Two constants
 * give string codes for an inbound and an outbound type.
 */
package com.torvolia.unionpay.bean;

import android.text.TextUtils;

public class EmsInfo {
    private String id;

    /**
     * String codes, so compare them with equals; == would test reference identity.
     */
    public static final String TYPE_IN = "1";
    public static final String TYPE_OUT = "2";

    private String deliverCompanyCode;
    private String packageCode;
    private String shelveCode;
    private String remark;
    private String customerMobile;
    private String status;
    private String deliverCompanyName;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * No empty-string fallback here, unlike the text getters below; a missing status comes back as
     * null.
     */
    public String getStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Example: a null or "" remark gives "", while " note " comes back unchanged, since
     * TextUtils.isEmpty checks only for null or zero length and does not trim.
     */
    public String getRemark() {
        return TextUtils.isEmpty(remark) ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomerMobile() {
        return TextUtils.isEmpty(customerMobile) ? "" : customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getDeliverCompanyName() {
        return TextUtils.isEmpty(deliverCompanyName) ? "" : deliverCompanyName;
    }

    public void setDeliverCompanyName(String deliverCompanyName) {
        this.deliverCompanyName = deliverCompanyName;
    }

    public String getDeliverCompanyCode() {
        return TextUtils.isEmpty(deliverCompanyCode) ? "" : deliverCompanyCode;
    }

    public void setDeliverCompanyCode(String deliverCompanyCode) {
        this.deliverCompanyCode = deliverCompanyCode;
    }

    public String getPackageCode() {
        return TextUtils.isEmpty(packageCode) ? "" : packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getShelveCode() {
        return TextUtils.isEmpty(shelveCode) ? "" : shelveCode;
    }

    public void setShelveCode(String shelveCode) {
        this.shelveCode = shelveCode;
    }
}
