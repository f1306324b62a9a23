/*
 * Holds one product's promotion data: barcode, spec, prices, promotion type, purchase-limit
 * counts, a time window and two flags. Many getters replace null or empty text with a fixed
 * default, so callers get "0", "未知", "", "打折" or "未知商品" instead of null, while toString prints the
 * raw fields. getLimitStr builds a "current/limit" label from the two defaulted quantity getters.
 */
package com.greendao.dblib.bean;

import android.text.TextUtils;

public class ProductPromotionInfo {

    private String barCode;     //条形码
    private String spec;        //规格
    private String rtlPrice;    //零售价
    private String priceTypeId; //促销类型
    private String priceTypeName;//打折方式
    private String batchNo;

    private String originalPrice;
    private String shopId;
    private String limitQuantity;           //限购数量
    private String currentQuantity;         //正在限购数量
    private String vipPrice;                //VIP价格
    private String productName;             //商品名称
    private String dispatchPrice;           //出货价格
    private String startTime;
    private String endTime;
    private boolean isShowed;
    private boolean mustOldRtlPrice;    //true:必须使用原零售价  false:可随意使用零售价

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Reads the same field as getMustOldRtlPrice(); the constructor or setMustOldRtlPrice sets it.
     */
    public boolean isMustOldRtlPrice() {
        return mustOldRtlPrice;
    }

    public void setMustOldRtlPrice(boolean mustOldRtlPrice) {
        this.mustOldRtlPrice = mustOldRtlPrice;
    }

    /**
     * Empty limit text, or text that parses to zero, gives 未设置; otherwise the result joins the two
     * defaulted getters, so limit "5" with a null current gives "0/5". Limit text that is not a
     * number makes Float.parseFloat throw NumberFormatException.
     */
    public String getLimitStr(){
        if (TextUtils.isEmpty(limitQuantity)) return "未设置";   //限购数量为空，返回未设置
        // Values such as "0.00" or "-0" parse to zero and count as unset, while "0.5" does not.
        if (Float.parseFloat(limitQuantity)*100 == 0) return "未设置";  //限购数量为0，返回未设置

        return (getCurrentQuantity() + "/" + getLimitQuantity());
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }

    public String getRtlPrice() {
        return TextUtils.isEmpty(rtlPrice) ? "0" : rtlPrice;
    }

    public void setRtlPrice(String rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getSpec() {
        return TextUtils.isEmpty(spec) ? "未知" : spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getBarCode() {
        // Returns "" for null, so the barcode can be used as text without a null check, though the
        // stored field may still be null.
        return TextUtils.isEmpty(barCode) ? "" : barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getPriceTypeId() {
        return priceTypeId;
    }

    public void setPriceTypeId(String priceTypeId) {
        this.priceTypeId = priceTypeId;
    }

    /**
     * Leaves every field null and both flags false, so the defaulting getters return their
     * fallbacks.
     */
    public ProductPromotionInfo() {
        super();
    }

    /**
     * The parameter order differs from the field order: mustOldRtlPrice comes fifth, right after
     * priceTypeId. All values are stored as given, with no defaults applied.
     */
    public ProductPromotionInfo(String barCode, String spec, String rtlPrice, String priceTypeId, boolean mustOldRtlPrice, String priceTypeName, String batchNo, String originalPrice, String shopId, String limitQuantity, String currentQuantity, String vipPrice, String productName, String dispatchPrice, String startTime, String endTime, boolean isShowed) {
        this.barCode = barCode;
        this.spec = spec;
        this.rtlPrice = rtlPrice;
        this.priceTypeId = priceTypeId;
        this.mustOldRtlPrice = mustOldRtlPrice;
        this.priceTypeName = priceTypeName;
        this.batchNo = batchNo;
        this.originalPrice = originalPrice;
        this.shopId = shopId;
        this.limitQuantity = limitQuantity;
        this.currentQuantity = currentQuantity;
        this.vipPrice = vipPrice;
        this.productName = productName;
        this.dispatchPrice = dispatchPrice;
        this.startTime = startTime;
        this.endTime = endTime;
        this.isShowed = isShowed;
    }

    public String getPriceTypeName() {
        return TextUtils.isEmpty(priceTypeName) ? "打折":priceTypeName;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public String getOriginalPrice() {
        return TextUtils.isEmpty(originalPrice) ? "0":originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getLimitQuantity() {
        // Its "0" fallback never reaches getLimitStr's output, because that method returns 未设置
        // first when the limit is empty.
        return TextUtils.isEmpty(limitQuantity) ? "0":limitQuantity;
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getCurrentQuantity() {
        return TextUtils.isEmpty(currentQuantity) ? "0":currentQuantity;
    }

    public void setCurrentQuantity(String currentQuantity) {
        this.currentQuantity = currentQuantity;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getProductName() {
        return TextUtils.isEmpty(productName) ? "未知商品":productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDispatchPrice() {
        return dispatchPrice;
    }

    public void setDispatchPrice(String dispatchPrice) {
        this.dispatchPrice = dispatchPrice;
    }

    /**
     * Reads the same field as isShowed(); setShowed and setIsShowed both write it.
     */
    public boolean getIsShowed() {
        return isShowed;
    }

    public void setIsShowed(boolean isShowed) {
        this.isShowed = isShowed;
    }

    @Override
    public String toString() {
        return "ProductPromotionInfo{" +
                "barCode='" + barCode + '\'' +
                ", spec='" + spec + '\'' +
                ", rtlPrice='" + rtlPrice + '\'' +
                ", priceTypeId='" + priceTypeId + '\'' +
                ", priceTypeName='" + priceTypeName + '\'' +
                ", batchNo='" + batchNo + '\'' +
                ", originalPrice='" + originalPrice + '\'' +
                ", shopId='" + shopId + '\'' +
                ", limitQuantity='" + limitQuantity + '\'' +
                ", currentQuantity='" + currentQuantity + '\'' +
                ", vipPrice='" + vipPrice + '\'' +
                ", productName='" + productName + '\'' +
                ", dispatchPrice='" + dispatchPrice + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isShowed=" + isShowed +
                '}';
    }

    public boolean getMustOldRtlPrice() {
        return this.mustOldRtlPrice;
    }
}
