/*
 * Holds one shop's sales snapshot for the current day as plain String fields. It covers the shop's
 * own sales rank and the rank across all shops, cigarette and other-goods sales amounts and
 * quantities, order totals, and the profit for each of the two groups. Every accessor stores or
 * returns the value unchanged, so nothing here parses, checks or converts numbers, and a field
 * that was never set reads back as null. Because it is Serializable, the whole snapshot can be
 * passed between components as one object.
 */
package com.greendao.dblib.bean;

import java.io.Serializable;

/**
 * Amounts, counts and ranks are all Strings, so a caller that does arithmetic or sorting must
 * parse them itself and handle null or non-numeric text.
 */
public class TodayShopSaleInfo implements Serializable {
    private String shopSaleRanking;//本店销售额今日排名
    private String totalShopSaleRanking;//所有店铺销售额排名

    private String cigaretteSale;//卷烟销售额
    private String cigaretteQuantity;//卷烟销售数量

    private String otherSale;//其他销售额

    private String otherOrderTotalNum;//其他商品销售数量

    /**
     * No code here derives this total from cigaretteOrderTotalNum or otherOrderTotalNum. Each is
     * set on its own, so they agree only if the caller keeps them in step.
     */
    private String orderTotalNum;//今日订货量
    private String cigaretteOrderTotalNum;//卷烟今日订货量
    private String otherProfit;//其他赚取
    private String cigaretteProfit;//卷烟赚取

    public String getShopSaleRanking() {
        return shopSaleRanking;
    }

    public void setShopSaleRanking(String shopSaleRanking) {
        this.shopSaleRanking = shopSaleRanking;
    }

    public String getTotalShopSaleRanking() {
        return totalShopSaleRanking;
    }

    public void setTotalShopSaleRanking(String totalShopSaleRanking) {
        this.totalShopSaleRanking = totalShopSaleRanking;
    }

    public String getCigaretteSale() {
        return cigaretteSale;
    }

    public void setCigaretteSale(String cigaretteSale) {
        this.cigaretteSale = cigaretteSale;
    }

    public String getCigaretteQuantity() {
        return cigaretteQuantity;
    }

    public void setCigaretteQuantity(String cigaretteQuantity) {
        this.cigaretteQuantity = cigaretteQuantity;
    }

    public String getOtherSale() {
        return otherSale;
    }

    public void setOtherSale(String otherSale) {
        this.otherSale = otherSale;
    }

    public String getOtherOrderTotalNum() {
        return otherOrderTotalNum;
    }

    public void setOtherOrderTotalNum(String otherOrderTotalNum) {
        this.otherOrderTotalNum = otherOrderTotalNum;
    }

    public String getOrderTotalNum() {
        return orderTotalNum;
    }

    public void setOrderTotalNum(String orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public String getCigaretteOrderTotalNum() {
        return cigaretteOrderTotalNum;
    }

    public void setCigaretteOrderTotalNum(String cigaretteOrderTotalNum) {
        this.cigaretteOrderTotalNum = cigaretteOrderTotalNum;
    }

    public String getOtherProfit() {
        return otherProfit;
    }

    public void setOtherProfit(String otherProfit) {
        this.otherProfit = otherProfit;
    }

    public String getCigaretteProfit() {
        return cigaretteProfit;
    }

    public void setCigaretteProfit(String cigaretteProfit) {
        this.cigaretteProfit = cigaretteProfit;
    }
}
