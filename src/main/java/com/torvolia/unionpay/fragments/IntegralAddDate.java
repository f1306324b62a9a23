/*
 * Plain data holder for data binding, with paired string fields: each base field, such as
 * `normalProfit`, has a matching `...Val` field, and `shopId` stands alone. Every setter only
 * assigns and never calls `notifyPropertyChanged`, so views bound to it pick up new values only
 * when they rebind. Fields start null and stay strings, with no parsing or checking.
 */
package com.torvolia.unionpay.fragments;

import androidx.databinding.BaseObservable;

public class IntegralAddDate extends BaseObservable {

    /**
     * Seven base fields; six of them, plus `wsStock` below, each have a `...Val` partner, and
     * `shopId` has none.
     */
    private String normalProfit;
    private String addMembers;
    private String normalInstock;
    private String takeStock;
    private String shopId;
    private String unionpayOrders;
    private String updateProdInfo;

    /**
     * Each `...Val` field is set and read on its own; nothing ties it to its base field, so either
     * may be null while the other is set.
     */
    private String normalProfitVal;
    private String normalInstockVal;
    private String addMembersVal;
    private String takeStockVal;
    private String updateProdInfoVal;
    private String unionpayOrdersVal;
    private String wsStock;
    private String wsStockVal;

    /**
     * The `wsStock` pair follows the same plain get/set pattern as the rest, with no conversion or
     * null handling.
     */
    public String getWsStock() {
        return wsStock;
    }

    public void setWsStock(String wsStock) {
        this.wsStock = wsStock;
    }

    public String getWsStockVal() {
        return wsStockVal;
    }

    public void setWsStockVal(String wsStockVal) {
        this.wsStockVal = wsStockVal;
    }

    public String getNormalProfitVal() {
        return normalProfitVal;
    }

    public void setNormalProfitVal(String normalProfitVal) {
        this.normalProfitVal = normalProfitVal;
    }

    public String getNormalInstockVal() {
        return normalInstockVal;
    }

    public void setNormalInstockVal(String normalInstockVal) {
        this.normalInstockVal = normalInstockVal;
    }

    public String getAddMembersVal() {
        return addMembersVal;
    }

    public void setAddMembersVal(String addMembersVal) {
        this.addMembersVal = addMembersVal;
    }

    public String getTakeStockVal() {
        return takeStockVal;
    }

    public void setTakeStockVal(String takeStockVal) {
        this.takeStockVal = takeStockVal;
    }

    public String getUpdateProdInfoVal() {
        return updateProdInfoVal;
    }

    public void setUpdateProdInfoVal(String updateProdInfoVal) {
        this.updateProdInfoVal = updateProdInfoVal;
    }

    public String getUnionpayOrdersVal() {
        return unionpayOrdersVal;
    }

    public void setUnionpayOrdersVal(String unionpayOrdersVal) {
        this.unionpayOrdersVal = unionpayOrdersVal;
    }

    public String getNormalProfit() {
        return normalProfit;
    }

    public void setNormalProfit(String normalProfit) {
        this.normalProfit = normalProfit;
    }

    public String getNormalInstock() {
        return normalInstock;
    }

    public void setNormalInstock(String normalInstock) {
        this.normalInstock = normalInstock;
    }

    public String getAddMembers() {
        return addMembers;
    }

    public void setAddMembers(String addMembers) {
        this.addMembers = addMembers;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTakeStock() {
        return takeStock;
    }

    public void setTakeStock(String takeStock) {
        this.takeStock = takeStock;
    }

    public String getUpdateProdInfo() {
        return updateProdInfo;
    }

    public void setUpdateProdInfo(String updateProdInfo) {
        this.updateProdInfo = updateProdInfo;
    }

    public String getUnionpayOrders() {
        return unionpayOrders;
    }

    public void setUnionpayOrders(String unionpayOrders) {
        this.unionpayOrders = unionpayOrders;
    }
}
