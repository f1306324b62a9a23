/*
 * Holds sixteen string properties for data binding: eight keys, from shopId to perHourOrders, each
 * paired by name with a Val-suffixed partner, including shopIdVal. Every accessor only reads or
 * writes one field, so values stay as raw text and may be null until set. The class extends
 * BaseObservable, yet no setter raises a change notification, so bound views show whatever the
 * fields held when binding ran.
 */
package com.torvolia.unionpay.fragments;

import androidx.databinding.BaseObservable;

/**
 * Unlike IntegralDelData, every field here has a Val partner, so the two halves of the field list
 * line up one to one in declaration order.
 */
public class IntegralNormalDataEntity extends BaseObservable {

    /**
     * shopId is text, so a value such as "007" keeps its leading zeros; no numeric form is stored.
     */
    private String shopId;

    private String systemOnlineTimes;

    private String tobaccoStock;

    private String tobaccoOrders;

    private String normalOrders;

    private String perOrderTobaccos;

    private String perOrderProds;

    private String perHourOrders;

    /**
     * The Val fields follow in the same order as the fields above. A setter on one side never
     * updates its partner, so callers must fill both when both are needed.
     */
    private String shopIdVal;

    private String systemOnlineTimesVal;

    private String tobaccoStockVal;

    private String tobaccoOrdersVal;

    private String normalOrdersVal;

    private String perOrderTobaccosVal;

    private String perOrderProdsVal;

    private String perHourOrdersVal;

    /**
     * Values that look numeric, such as order counts, are returned as strings. Converting them,
     * and handling null or non-numeric text, is left to the caller.
     */
    public String getPerHourOrdersVal() {
        return perHourOrdersVal;
    }

    public void setPerHourOrdersVal(String perHourOrdersVal) {
        this.perHourOrdersVal = perHourOrdersVal;
    }

    public String getPerOrderProdsVal() {
        return perOrderProdsVal;
    }

    public void setPerOrderProdsVal(String perOrderProdsVal) {
        this.perOrderProdsVal = perOrderProdsVal;
    }

    public String getPerOrderTobaccosVal() {
        return perOrderTobaccosVal;
    }

    public void setPerOrderTobaccosVal(String perOrderTobaccosVal) {
        this.perOrderTobaccosVal = perOrderTobaccosVal;
    }

    public String getNormalOrdersVal() {
        return normalOrdersVal;
    }

    public void setNormalOrdersVal(String normalOrdersVal) {
        this.normalOrdersVal = normalOrdersVal;
    }

    public String getShopIdVal() {
        return shopIdVal;
    }

    public void setShopIdVal(String shopIdVal) {
        this.shopIdVal = shopIdVal;
    }

    public String getSystemOnlineTimesVal() {
        return systemOnlineTimesVal;
    }

    public void setSystemOnlineTimesVal(String systemOnlineTimesVal) {
        this.systemOnlineTimesVal = systemOnlineTimesVal;
    }

    public String getTobaccoOrdersVal() {
        return tobaccoOrdersVal;
    }

    public void setTobaccoOrdersVal(String tobaccoOrdersVal) {
        this.tobaccoOrdersVal = tobaccoOrdersVal;
    }

    public String getTobaccoStockVal() {
        return tobaccoStockVal;
    }

    public void setTobaccoStockVal(String tobaccoStockVal) {
        this.tobaccoStockVal = tobaccoStockVal;
    }

    public String getPerHourOrders() {
        return perHourOrders;
    }

    public void setPerHourOrders(String perHourOrders) {
        this.perHourOrders = perHourOrders;
    }

    public String getPerOrderProds() {
        return perOrderProds;
    }

    public void setPerOrderProds(String perOrderProds) {
        this.perOrderProds = perOrderProds;
    }

    public String getPerOrderTobaccos() {
        return perOrderTobaccos;
    }

    public void setPerOrderTobaccos(String perOrderTobaccos) {
        this.perOrderTobaccos = perOrderTobaccos;
    }

    public String getNormalOrders() {
        return normalOrders;
    }

    public void setNormalOrders(String normalOrders) {
        this.normalOrders = normalOrders;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSystemOnlineTimes() {
        return systemOnlineTimes;
    }

    public void setSystemOnlineTimes(String systemOnlineTimes) {
        this.systemOnlineTimes = systemOnlineTimes;
    }

    public String getTobaccoOrders() {
        return tobaccoOrders;
    }

    public void setTobaccoOrders(String tobaccoOrders) {
        this.tobaccoOrders = tobaccoOrders;
    }

    public String getTobaccoStock() {
        return tobaccoStock;
    }

    public void setTobaccoStock(String tobaccoStock) {
        this.tobaccoStock = tobaccoStock;
    }
}
