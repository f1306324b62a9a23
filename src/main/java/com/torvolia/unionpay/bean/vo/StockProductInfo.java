/*
 * Extends ProductInfo with stock-list fields: a first type id, a sale type code, unit, sale period
 * and a product type id. Each has a plain getter and setter, except that getProductTypeId returns
 * an empty string instead of null.
 */
package com.torvolia.unionpay.bean.vo;

import com.greendao.dblib.bean.ProductInfo;

/**
 * des: 库存可见商品列表的扩展
 */

public class StockProductInfo extends ProductInfo {

    private String prodTypeId1;

    public String getProdTypeId1() {
        return prodTypeId1;
    }

    public void setProdTypeId1(String prodTypeId1) {
        this.prodTypeId1 = prodTypeId1;
    }

    /**
     * Primitive int, so it reads 0 until set, which is outside the codes 1 to 3 listed beside it.
     */
    private int prodSalesType;//1：标品   2：称重品    3：促销品

    public void setProdSalesType(int prodSalesType) {
        this.prodSalesType = prodSalesType;
    }

    private String unit;//单位

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    private String validateDay;//销售期限

    public String getValidateDay() {
        return validateDay;
    }

    public void setValidateDay(String validateDay) {
        this.validateDay = validateDay;
    }

    /**
     * 非烟：贵单位编码
     * 消费:  产品条码
     */
    private String productTypeId;

    public String getProductTypeId() {
        // A null field is returned as an empty string, so callers can display or compare it
        // without a null check; the stored field itself stays null.
        return productTypeId == null ? "" : productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }


    public int getProdSalesType(){
        return this.prodSalesType;
    }
}
