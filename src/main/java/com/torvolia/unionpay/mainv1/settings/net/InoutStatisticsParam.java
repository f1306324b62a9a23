/*
 * Request fields for the income statistics query: a shop, a user and a time range.
 */
package com.torvolia.unionpay.mainv1.settings.net;

/**
 * desc: 收入统计请求实体
 */

public class InoutStatisticsParam {
    /**
     * The fields are package-private, so code in the same package can set them without the
     * setters.
     */
    String shopId;
    /**
     * Boxed Long, so an unset start or end time stays null rather than 0 and can be told apart
     * from an explicit zero.
     */
    Long startTime;
    Long endTime;
    String userId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
