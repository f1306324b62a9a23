/*
 * Holds one product in a group promotion: its barcode, name, promotion remark and type, and its
 * sale and original prices kept as strings. The price getters return "0" and getPriceType returns
 * "" for null or empty values, so callers can parse or compare without null checks.
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;

public class GroupPromotionInfo {
    private String barCode;//商品条形码
    private String remark;//活动名称，WP表示无条件打折，H表示换购，其他表示组合中的活动名称和折扣
    private String priceType;//促销类型，groupH表示换购，groupA无条件打折
    private String barName;//商品名称
    private String finalPrice;//活动售价
    private String rtlPrice;//原售价

    //凑单 已选购物数量
    private int proNum;

    /**
     * Leaves proNum at its default of 0; in this class only setProNum changes it afterwards.
     */
    public GroupPromotionInfo(String barCode, String remark, String priceType, String barName, String finalPrice, String rtlPrice) {
        this.barCode = barCode;
        this.remark = remark;
        this.priceType = priceType;
        this.barName = barName;
        this.finalPrice = finalPrice;
        this.rtlPrice = rtlPrice;
    }


    public GroupPromotionInfo() {
    }


    public int getProNum() {
        return proNum;
    }

    public void setProNum(int proNum) {
        this.proNum = proNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Callers comparing against type codes such as groupH or groupA get "" rather than null when
     * no type is set.
     */
    public String getPriceType() {
        return TextUtils.isEmpty(priceType)?"":priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarName() {
        return barName;
    }

    public void setBarName(String barName) {
        this.barName = barName;
    }

    public String getFinalPrice() {
        return TextUtils.isEmpty(finalPrice)?"0":finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRtlPrice() {
        return TextUtils.isEmpty(rtlPrice)?"0":rtlPrice;
    }

    public void setRtlPrice(String rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    /**
     * Prints the raw fields, so an empty price shows here as null or empty rather than the "0"
     * that the getters return.
     */
    @Override
    public String toString() {
        return "GroupPromotionInfo{" +
                "barCode='" + barCode + '\'' +
                ", remark='" + remark + '\'' +
                ", priceType='" + priceType + '\'' +
                ", barName='" + barName + '\'' +
                ", finalPrice='" + finalPrice + '\'' +
                ", rtlPrice='" + rtlPrice + '\'' +
                ", proNum=" + proNum +
                '}';
    }
}
