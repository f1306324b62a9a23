/*
 * Carries one product's catalogue, pricing, stock and ordering data as a serializable bean. Nearly
 * every member is a plain field with a getter and setter, with no validation or conversion. Two
 * fields back two accessor pairs each: quantity is reached through both Quantity and OrderNum, and
 * maxQty through both MaxQty and LimitQty, so a write through either name is seen by both. Boxed
 * Integer fields may be null, while the primitive fields start at zero or false.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class QCCgtProduct implements Serializable {
    /**
     * Stored as a string flag; this class never interprets its value.
     */
    private String isCigar;
    /**
     * Boxed, so it is null until set; callers must check for null before unboxing it.
     */
    private Integer limitQtyHide;//是否展示限购数量

    /**
     * Shared by setQuantity and setOrderNum; whichever setter runs last wins. It is null until one
     * of them is called.
     */
    private Integer quantity;
    private String productId;
    private String categoryId;
    private String brandId;
    private String mfrId;
    private String productCode;
    private String shortName;
    private String shortCode;
    private String packQrCode;
    private String qrCode;
    private String validateDay;
    private String unit;
    private String spec;
    private String cigSpec;

    /**
     * Primitive int, so an unset value reads as 0.
     */
    private int logicDel;
    private String tobaccoProdTypeId;

    private String reserve01;
    private String reserve02;
    private String remark;
    private String state;
    /**
     * Primitive long, so an unset value reads as 0.
     */
    private long stateDate;
    private String delFlag;

    private String selfCode;
    private String helpCode;
    private String prodBrandId;
    private String shopModifyFlag;
    private String productType;
    private String bonusPointsFlag;
    /**
     * rtlPrice and cstPrice are doubles, while minPrice and deliverPrice below are strings;
     * callers must parse those two before comparing them with these prices.
     */
    private double rtlPrice;
    private double cstPrice;
    private String productArea;
    private String address;

    private String specType;
    private String isTop15;
    /**
     * Kept as text; no numeric check is made here.
     */
    private String minPrice;
    private String purchaseAttribute;
    private String newsGoodsStatus;

    private String prodTypeId;
    private String prodTypeId1;
    private String points;
    private String deliverPrice;

    private String productTypeId1;
    private String productTypeId;
    private String isColMulti;
    private String productName;
    private String imageUrl;
    private String mfrName;
    private String detailImageUrl;
    /**
     * null means stock was never set, which is different from a stock of zero.
     */
    private Integer stock;
    /**
     * Backs both the MaxQty and LimitQty accessors, so the two names always report the same value.
     */
    private Integer maxQty;
    /**
     * Boxed and independent of quantity and maxQty; nothing here keeps them consistent.
     */
    private Integer reqQty;
    /**
     * Defaults to 0; this class never changes it except through setIndex.
     */
    private int index;
    /**
     * Defaults to false; exposed as the JavaBeans property visibleNum through isVisibleNum and
     * setVisibleNum.
     */
    private boolean isVisibleNum;

    public String getIsCigar() {
        return isCigar;
    }

    public void setIsCigar(String isCigar) {
        this.isCigar = isCigar;
    }

    public void setLimitQtyHide(Integer limitQtyHide) {
        this.limitQtyHide = limitQtyHide;
    }

    /**
     * Returns the boxed value as stored, possibly null.
     */
    public Integer getLimitQtyHide() {
        return limitQtyHide;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Alias of getQuantity, returning the same field, so it can also be null.
     */
    public Integer getOrderNum() {
        return quantity;
    }

    /**
     * Writes quantity, so getQuantity sees this value immediately.
     */
    public void setOrderNum(Integer quantity) {
        this.quantity = quantity;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getMfrId() {
        return mfrId;
    }

    public void setMfrId(String mfrId) {
        this.mfrId = mfrId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShortCode() {
        return shortCode;
    }

    public void setShortCode(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getPackQrCode() {
        return packQrCode;
    }

    public void setPackQrCode(String packQrCode) {
        this.packQrCode = packQrCode;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getValidateDay() {
        return validateDay;
    }

    public void setValidateDay(String validateDay) {
        this.validateDay = validateDay;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getReserve01() {
        return reserve01;
    }

    public void setReserve01(String reserve01) {
        this.reserve01 = reserve01;
    }

    public String getReserve02() {
        return reserve02;
    }

    public void setReserve02(String reserve02) {
        this.reserve02 = reserve02;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the raw long exactly as set; no unit or format is applied here.
     */
    public long getStateDate() {
        return stateDate;
    }

    public void setStateDate(long stateDate) {
        this.stateDate = stateDate;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsTop15() {
        return isTop15;
    }

    public void setIsTop15(String isTop15) {
        this.isTop15 = isTop15;
    }

    public String getSelfCode() {
        return selfCode;
    }

    public void setSelfCode(String selfCode) {
        this.selfCode = selfCode;
    }

    public String getHelpCode() {
        return helpCode;
    }

    public void setHelpCode(String helpCode) {
        this.helpCode = helpCode;
    }

    public String getProdBrandId() {
        return prodBrandId;
    }

    public void setProdBrandId(String prodBrandId) {
        this.prodBrandId = prodBrandId;
    }

    public String getShopModifyFlag() {
        return shopModifyFlag;
    }

    public void setShopModifyFlag(String shopModifyFlag) {
        this.shopModifyFlag = shopModifyFlag;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBonusPointsFlag() {
        return bonusPointsFlag;
    }

    public void setBonusPointsFlag(String bonusPointsFlag) {
        this.bonusPointsFlag = bonusPointsFlag;
    }

    public String getProdTypeId() {
        return prodTypeId;
    }

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public String getProdTypeId1() {
        return prodTypeId1;
    }

    public void setProdTypeId1(String prodTypeId1) {
        this.prodTypeId1 = prodTypeId1;
    }

    public String getDeliverPrice() {
        return deliverPrice;
    }

    public void setDeliverPrice(String deliverPrice) {
        this.deliverPrice = deliverPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getDetailImageUrl() {
        return detailImageUrl;
    }

    public void setDetailImageUrl(String detailImageUrl) {
        this.detailImageUrl = detailImageUrl;
    }

    public String getProductTypeId1() {
        return productTypeId1;
    }

    public void setProductTypeId1(String productTypeId1) {
        this.productTypeId1 = productTypeId1;
    }

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public String getProductArea() {
        return productArea;
    }

    public void setProductArea(String productArea) {
        this.productArea = productArea;
    }

    public String getSpecType() {
        return specType;
    }

    public void setSpecType(String specType) {
        this.specType = specType;
    }

    public String getPurchaseAttribute() {
        return purchaseAttribute;
    }

    public void setPurchaseAttribute(String purchaseAttribute) {
        this.purchaseAttribute = purchaseAttribute;
    }

    public String getCigSpec() {
        return cigSpec;
    }

    public void setCigSpec(String cigSpec) {
        this.cigSpec = cigSpec;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    /**
     * Returns the stored int unchanged; 0 when never set.
     */
    public int getLogicDel() {
        return logicDel;
    }

    public void setLogicDel(int logicDel) {
        this.logicDel = logicDel;
    }

    public String getTobaccoProdTypeId() {
        return tobaccoProdTypeId;
    }

    public void setTobaccoProdTypeId(String tobaccoProdTypeId) {
        this.tobaccoProdTypeId = tobaccoProdTypeId;
    }

    /**
     * Returns the primitive double; an unset price reads as 0.0, which cannot be told apart from a
     * real zero price.
     */
    public double getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(double rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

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

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getCstPrice() {
        return cstPrice;
    }

    public void setCstPrice(double cstPrice) {
        this.cstPrice = cstPrice;
    }

    /**
     * May return null; unboxing that into an int throws NullPointerException.
     */
    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public String getMfrName() {
        return mfrName;
    }

    public void setMfrName(String mfrName) {
        this.mfrName = mfrName;
    }

    /**
     * Reads maxQty, the same field as getMaxQty.
     */
    public Integer getLimitQty() {
        return maxQty;
    }

    /**
     * Overwrites maxQty, so getMaxQty returns this value afterwards.
     */
    public void setLimitQty(Integer maxQty) {
        this.maxQty = maxQty;
    }

    public Integer getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(Integer maxQty) {
        this.maxQty = maxQty;
    }

    public String getNewsGoodsStatus() {
        return newsGoodsStatus;
    }

    public void setNewsGoodsStatus(String newsGoodsStatus) {
        this.newsGoodsStatus = newsGoodsStatus;
    }

    /**
     * Returns the boxed value, possibly null.
     */
    public Integer getReqQty() {
        return reqQty;
    }

    public void setReqQty(Integer reqQty) {
        this.reqQty = reqQty;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Named isVisibleNum rather than getVisibleNum because the property is a primitive boolean.
     */
    public boolean isVisibleNum() {
        return isVisibleNum;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed.
     */
    public void setVisibleNum(boolean visibleNum) {
        isVisibleNum = visibleNum;
    }
}
