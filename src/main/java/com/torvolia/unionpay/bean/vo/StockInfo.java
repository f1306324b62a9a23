/*
 * Holds one product's stock listing: name, barcode, specification, unit, sale period, stock
 * quantity, sales mode, prices and grouping ids, each with a plain getter and setter. The class
 * implements Serializable, and all its fields are primitives, Strings or a Long, so default Java
 * serialization covers the whole object. Getters return the stored values unchanged.
 */
package com.torvolia.unionpay.bean.vo;

import java.io.Serializable;

public class StockInfo implements Serializable{
    private String prodName;//商品名称
    /**
     * Defaults to empty rather than null, so getBarCode on a new instance is non-null until
     * setBarCode(null) is called.
     */
    private String barCode = "";//商品条码
    private String spec;//商品规格
    private String unit;//单位
    private String validateDay;//销售期限
    /**
     * Stored as an int, so the stock level is a whole number.
     */
    private int quantity;//商品库存
    private int salesMode;//促销模式1.买3送1  2.买5赠3  3.买2减12
    /**
     * Prices are doubles and read 0.0 until set.
     */
    private double vipPrice;
    private int prodSalesType;//1：标品   2：称重品   3：促销品
    private String plu;

    private String remark;//备注

    private double rtlPrice;//零售价
    private double cstPrice;//成本价
    private String prodGroupId;

    private String detailTypeId;
    /**
     * Boxed Long, so an unset expiration is null rather than 0; code that unboxes it must check
     * for null first.
     */
    private Long expirationTime;

    public String getDetailTypeId() {
        return detailTypeId;
    }

    public void setDetailTypeId(String detailTypeId) {
        this.detailTypeId = detailTypeId;
    }

    public Long getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getProdSalesType() {
        return prodSalesType;
    }

    public void setProdSalesType(int prodSalesType) {
        this.prodSalesType = prodSalesType;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getBarCode() {
        return barCode;
    }

    /**
     * The parameter is spelled barcode but is stored into barCode; passing null replaces the empty
     * default.
     */
    public void setBarCode(String barcode) {
        this.barCode = barcode;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValidateDay() {
        return validateDay;
    }

    public void setValidateDay(String validateDay) {
        this.validateDay = validateDay;
    }

    public String getProdGroupId() {
        return prodGroupId;
    }

    public void setProdGroupId(String prodGroupId) {
        this.prodGroupId = prodGroupId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSalesMode() {
        return salesMode;
    }

    public void setSalesMode(int salesMode) {
        this.salesMode = salesMode;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getCstPrice() {
        return cstPrice;
    }

    public void setCstPrice(double cstPrice) {
        this.cstPrice = cstPrice;
    }

    public double getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(double rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }


}
