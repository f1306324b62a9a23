/*
 * Read-only order: header fields kept as strings, and orderInfo listing the goods that were
 * exchanged.
 */
package com.torvolia.unionpay.bean;

import com.greendao.dblib.bean.ProductInfo;

import java.util.List;

/**
 * A points-exchange order as the cashier reads it from its code.
 */
public class IntegralOrderDetailsInfo {
    private String id;
    private String type;
    private String status;
    private String bmMerId;
    private String stateTime;
    /**
     * A string, so parse it before any arithmetic.
     */
    private String score;
    /**
     * IntegralOrderGoods adds nothing to ProductInfo, so each entry can be read as a plain
     * product.
     */
    private List<IntegralOrderGoods> orderInfo;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getBmMerId() {
        return bmMerId;
    }

    public String getStateTime() {
        return stateTime;
    }

    public String getScore() {
        return score;
    }

    public List<IntegralOrderGoods> getOrderInfo() {
        return orderInfo;
    }

    // 兑换的商品
    public static class IntegralOrderGoods extends ProductInfo {
    }
}
