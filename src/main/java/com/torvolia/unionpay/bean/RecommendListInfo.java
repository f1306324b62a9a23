/*
 * Holds one recommended-product entry as five strings, set and read through paired accessors with
 * no conversion or checks. The object is serializable so it can be passed around whole.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

/**商品推荐清单Info*/
public class RecommendListInfo implements Serializable {

    /**
     * 候选商品ID
     */
    private String seqId;
    /**
     * 门店ID
     */
    private String shopId;
    /**
     * 商品条码
     */
    private String barCode;
    /**
     * 零售价格
     */
    private String rtlPrice;
    /**
     * 商品名称
     */
    private String prodName;

    public String getSeqId() {
        return seqId;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Returns the price as stored text; callers must parse it before doing arithmetic, and nothing
     * here rejects a null or non-numeric value.
     */
    public String getRtlPrice() {
        return rtlPrice;
    }

    public void setRtlPrice(String rtlPrice) {
        this.rtlPrice = rtlPrice;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }
}
