/*
 * Holds one inventory record with every field as a String, filled in through setters or by Gson.
 * Only planCanDay carries @SerializedName. When parsed with Gson, the other fields match JSON keys
 * by their own names, so renaming a field changes which key it reads. getStockamt is the one
 * getter that replaces a missing value.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class InventoryEntity {
    private String rn;
    private String stock;
    private String bar_code;
    private String prod_type_name;
    private String product_name;
    private String shopName;
    private String stockamt;
    private String spec;
    /**
     * Gson reads the all-lowercase JSON key plancanday into this field. Without the annotation it
     * would look for a key named planCanDay.
     */
    @SerializedName("plancanday")
    private String planCanDay;

    public String getPlanCanDay() {
        return planCanDay;
    }

    public void setPlanCanDay(String planCanDay) {
        this.planCanDay = planCanDay;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getStockamt() {
        // TextUtils.isEmpty treats both null and "" as empty, so an absent or blank stock amount
        // reads as "0". The other getters in this class return null unchanged.
        return TextUtils.isEmpty(stockamt)?"0":stockamt;
    }

    public void setStockamt(String stockamt) {
        this.stockamt = stockamt;
    }

    public String getRn() {
        return rn;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getProd_type_name() {
        return prod_type_name;
    }

    public void setProd_type_name(String prod_type_name) {
        this.prod_type_name = prod_type_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
