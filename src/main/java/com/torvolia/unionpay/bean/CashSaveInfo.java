/*
 * Carries submitted cash figures, including manual and system amounts, balances, hand-in cash and
 * a remark, all as Strings. Amount getters swap in "0" for a missing value, and getRemark swaps in
 * an empty string, so the getters built on TextUtils never return null. The sys amounts have
 * getters only, which are exposed under getSYS_ names.
 */
package com.torvolia.unionpay.bean;

import android.text.TextUtils;

import com.torvolia.unionpay.util.ObjectUtils;

public class CashSaveInfo {
    private String surplus;
    private String posAmt;
    private String wxAmt;
    private String rn;
    private String stateDate;
    //银联在线
    private String unionpayAmt;
    private String alipayAmt;
    private String cashAmt;
    //实收合计
    private String totalAmt;
    private String createTime;
    private String yesterDaySurplus;
    //系统金额
    private String sysUnionpayAmt;
    private String sysAlipayAmt;
    private String sysCashAmt;
    private String sysPosAmt;
    private String sysWxAmt;
    //交款金额
    private String handInCash;
    //交款备注
    private String remark;

    /**
     * getHandInCash returns the raw field with no "0" fallback, so it can return null where the
     * other amount getters would give "0".
     */
    public String getHandInCash() {
        return handInCash;
    }

    public String getRemark() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both give ""; a
        // string of spaces is not empty and is returned unchanged.
        if (TextUtils.isEmpty(remark)) return "";
        return remark;
    }

    public String getSurplus() {
        // Example: a null or "" surplus gives "0", while "12.50" gives "12.50"; the stored field
        // keeps its original value, and only the returned text changes.
        if (TextUtils.isEmpty(surplus)) return "0";
        return surplus;
    }

    public void setSurplus(String surplus) {
        this.surplus = surplus;
    }

    public String getYesterDaySurplus() {
        if (TextUtils.isEmpty(yesterDaySurplus)) return "0";
        return yesterDaySurplus;
    }

    public void setYesterDaySurplus(String yesterDaySurplus) {
        this.yesterDaySurplus = yesterDaySurplus;
    }


    /**
     * The getSYS_ getters test with ObjectUtils.isEmpty instead of TextUtils.isEmpty, and they
     * return "0" whenever that test reports the field empty.
     */
    public String getSYS_WX() {
        return ObjectUtils.isEmpty(sysWxAmt) ? "0" : sysWxAmt;
    }

    public void setWxAmt(String sys_wx) {
    }

    public String getSYS_ALI() {
        return ObjectUtils.isEmpty(sysAlipayAmt) ? "0" : sysAlipayAmt;
    }

    public String getSYS_POS() {
        return ObjectUtils.isEmpty(sysPosAmt) ? "0" : sysPosAmt;
    }

    public String getSYS_CASH() {
        return ObjectUtils.isEmpty(sysCashAmt) ? "0" : sysCashAmt;
    }

    public String getSYS_UNIONPAY() {
        return ObjectUtils.isEmpty(sysUnionpayAmt) ? "0" : sysUnionpayAmt;
    }


    public String getWxAmt() {
        return ObjectUtils.isEmpty(wxAmt) ? "0" : wxAmt;
    }

    /**
     * createTime, stateDate and rn are passed through as stored, with no fallback.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUnionpayAmt() {
        if (TextUtils.isEmpty(unionpayAmt)) return "0";
        return unionpayAmt;
    }

    public void setUnionpayAmt(String unionpayAmt) {
        this.unionpayAmt = unionpayAmt;
    }

    public String getStateDate() {
        return stateDate;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public String getPosAmt() {
        if (TextUtils.isEmpty(posAmt)) return "0";
        return posAmt;
    }

    public void setPosAmt(String posAmt) {
        this.posAmt = posAmt;
    }


    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }


    public String getAlipayAmt() {
        if (TextUtils.isEmpty(alipayAmt)) return "0";
        return alipayAmt;
    }

    public void setAlipayAmt(String alipayAmt) {
        this.alipayAmt = alipayAmt;
    }

    public String getTotalAmt() {
        if (TextUtils.isEmpty(totalAmt)) return "0";
        return totalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getCashAmt() {
        if (TextUtils.isEmpty(cashAmt)) return "0";
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }
}
