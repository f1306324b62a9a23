/*
 * Records one product count taken during a stock-take: barcode, product name, shop id, the counted
 * quantity as text and the time as a long. It is Serializable, and its accessors store and return
 * values unchanged.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

public class ProductTakeInfo implements Serializable {

    private String barCode;
    private String prodName;
    private String shopId;
    private String takeCount;
    private long takeTime;

    /**
     * Stores each argument as given; takeCount stays a string, so nothing here checks that it is
     * numeric.
     */
    public ProductTakeInfo(String barCode, String prodName, String shopId, String takeCount, long takeTime) {
        this.barCode = barCode;
        this.prodName = prodName;
        this.shopId = shopId;
        this.takeCount = takeCount;
        this.takeTime = takeTime;
    }

    /**
     * Leaves the strings null and takeTime at 0.
     */
    public ProductTakeInfo() {
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getProdName() {
        return prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTakeCount() {
        return takeCount;
    }

    public void setTakeCount(String takeCount) {
        this.takeCount = takeCount;
    }

    public long getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(long takeTime) {
        this.takeTime = takeTime;
    }
}
