/*
 * Serializable model of one order line: product identity and display data, price, the requested,
 * ordered and verified quantities, the line amount, and client-only fields. No value is derived
 * from another in this class. ordAmt is stored as given, not computed from price and a quantity.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field, including isSelect and isTop15, is written when
 * an instance is serialized, for example as part of an OrderDetail's item list.
 */
public class OrderItem implements Serializable{
    private String productCode;  //药品编号
    private String productName;  //产品名称
    private String unit;         //包装单位
    private double price;        //起批价
    private long ordQty;         //订货量
    private long reqQty;         //申请量
    private long vfyQty;         // 审核量
    private double ordAmt;       //订单金额
    private String imageUrl;     //图片路径
    private String shortCode;    //短码
    private String isColMulti;   //是否可编辑（0：不可以，1：可以）
    private String barCode;      //条码
    /**
     * Starts at 0. demand, by contrast, is a String, unlike the numeric quantity fields.
     */
    private long recommendNum=0;     //推荐量
    private String demand;           //满足量

    //客户端使用字段
    private boolean isSelect = true;        //是否选中
    private String isTop15;   //是否推荐品种 0:否；1:是


    /**
     * Returned as stored and possibly null, so code that parses it as a number must handle null
     * and non-numeric text.
     */
    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public long getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(long recommendNum) {
        this.recommendNum = recommendNum;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Returns the raw string. It can be compared with CgtProduct.IS_COL_MULTI because both classes
     * store this flag as a string.
     */
    public String getIsColMulti() {
        return isColMulti;
    }

    public void setIsColMulti(String isColMulti) {
        this.isColMulti = isColMulti;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getOrdQty() {
        return ordQty;
    }

    public void setOrdQty(long ordQty) {
        this.ordQty = ordQty;
    }

    public long getReqQty() {
        return reqQty;
    }

    public void setReqQty(long reqQty) {
        this.reqQty = reqQty;
    }

    public long getVfyQty() {
        return vfyQty;
    }

    public void setVfyQty(long vfyQty) {
        this.vfyQty = vfyQty;
    }

    public double getOrdAmt() {
        return ordAmt;
    }

    public void setOrdAmt(double ordAmt) {
        this.ordAmt = ordAmt;
    }

    /**
     * Returns true for a newly built item, because isSelect starts at true, until setSelect(false)
     * is called.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Returns the raw string with no conversion to boolean, so null, "0" and "1" all come back as
     * stored.
     */
    public String getIsTop15() {
        return isTop15;
    }

    public void setIsTop15(String isTop15) {
        this.isTop15 = isTop15;
    }

    /**
     * Shows only the product code, name, ordQty and ordAmt. reqQty, vfyQty, price and the client
     * flags are left out.
     */
    @Override
    public String toString() {
        return "OrderItem{" +
                "productCode='" + productCode + '\'' +
                ", productName='" + productName + '\'' +
                ", ordQty=" + ordQty +
                ", ordAmt=" + ordAmt +
                '}';
    }
}
