/*
 * Holds a flat set of string properties for data binding: an id, a shop id, a cancleData string,
 * and seven keys that each have a matching property with a Val suffix. Every accessor is a plain
 * get or set of one field with no parsing or checks, so null or non-numeric text passes through as
 * is. Although the class extends BaseObservable, no setter calls notifyChange or
 * notifyPropertyChanged, so a layout bound to it will not redraw when a value is set after
 * binding.
 */
package com.torvolia.unionpay.fragments;

import androidx.databinding.BaseObservable;

/**
 * All seventeen fields start as null and stay so until their setters run, so callers that display
 * or parse them must allow for null.
 */
public class IntegralDelData extends BaseObservable {

    private String id;

    private String shopId;

    private String ipExchange;

    private String tobaccoSalePrice;

    private String manualUpdateStock;

    private String tobaccoWeekRatio;

    private String singleTobaccoStock;

    private String noscanInterval;

    private String fivemOrders;

    /**
     * cancleData is one of three properties with no Val partner; the other two are id and shopId.
     */
    private String cancleData;

    /**
     * The seven Val fields pair one to one by name with the fields above, from ipExchange to
     * fivemOrders. Setting one side never touches the other, so callers must keep each pair
     * consistent themselves.
     */
    private String ipExchangeVal;

    private String tobaccoSalePriceVal;

    private String manualUpdateStockVal;

    private String tobaccoWeekRatioVal;

    private String singleTobaccoStockVal;

    private String noscanIntervalVal;

    private String fivemOrdersVal;

    public String getIpExchangeVal() {
        return ipExchangeVal;
    }

    public void setIpExchangeVal(String ipExchangeVal) {
        this.ipExchangeVal = ipExchangeVal;
    }

    public String getTobaccoSalePriceVal() {
        return tobaccoSalePriceVal;
    }

    public void setTobaccoSalePriceVal(String tobaccoSalePriceVal) {
        this.tobaccoSalePriceVal = tobaccoSalePriceVal;
    }

    public String getManualUpdateStockVal() {
        return manualUpdateStockVal;
    }

    public void setManualUpdateStockVal(String manualUpdateStockVal) {
        this.manualUpdateStockVal = manualUpdateStockVal;
    }

    public String getTobaccoWeekRatioVal() {
        return tobaccoWeekRatioVal;
    }

    public void setTobaccoWeekRatioVal(String tobaccoWeekRatioVal) {
        this.tobaccoWeekRatioVal = tobaccoWeekRatioVal;
    }

    public String getSingleTobaccoStockVal() {
        return singleTobaccoStockVal;
    }

    public void setSingleTobaccoStockVal(String singleTobaccoStockVal) {
        this.singleTobaccoStockVal = singleTobaccoStockVal;
    }

    public String getNoscanIntervalVal() {
        return noscanIntervalVal;
    }

    public void setNoscanIntervalVal(String noscanIntervalVal) {
        this.noscanIntervalVal = noscanIntervalVal;
    }

    public String getFivemOrdersVal() {
        return fivemOrdersVal;
    }

    public void setFivemOrdersVal(String fivemOrdersVal) {
        this.fivemOrdersVal = fivemOrdersVal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIpExchange() {
        return ipExchange;
    }

    public void setIpExchange(String ipExchange) {
        this.ipExchange = ipExchange;
    }

    public String getTobaccoSalePrice() {
        return tobaccoSalePrice;
    }

    public void setTobaccoSalePrice(String tobaccoSalePrice) {
        this.tobaccoSalePrice = tobaccoSalePrice;
    }

    public String getManualUpdateStock() {
        return manualUpdateStock;
    }

    public void setManualUpdateStock(String manualUpdateStock) {
        this.manualUpdateStock = manualUpdateStock;
    }

    public String getTobaccoWeekRatio() {
        return tobaccoWeekRatio;
    }

    public void setTobaccoWeekRatio(String tobaccoWeekRatio) {
        this.tobaccoWeekRatio = tobaccoWeekRatio;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getSingleTobaccoStock() {
        return singleTobaccoStock;
    }

    public void setSingleTobaccoStock(String singleTobaccoStock) {
        this.singleTobaccoStock = singleTobaccoStock;
    }

    public String getNoscanInterval() {
        return noscanInterval;
    }

    public void setNoscanInterval(String noscanInterval) {
        this.noscanInterval = noscanInterval;
    }

    public String getFivemOrders() {
        return fivemOrders;
    }

    public void setFivemOrders(String fivemOrders) {
        this.fivemOrders = fivemOrders;
    }

    public String getCancleData() {
        return cancleData;
    }

    /**
     * The string is stored exactly as given, and only getCancleData reads it back.
     */
    public void setCancleData(String cancleData) {
        this.cancleData = cancleData;
    }
}
