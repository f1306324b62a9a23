/*
 * Holds order counts for one time slot as strings. Both count getters turn an empty stored value
 * into "0", so display code never receives an empty count.
 */
package com.torvolia.unionpay.bean;

import com.torvolia.unionpay.util.ObjectUtils;

public class PosSaleInfo {

    /**
     * 时间段
     */
    private String timeZones;
    /**
     * 烟草订单数量
     */
    private String tobaccoOrders;
    /**
     * 普通订单数量
     */
    private String normalOrders;

    public String getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(String timeZones) {
        this.timeZones = timeZones;
    }

    public String getTobaccoOrders() {
        // Falls back to "0" whenever ObjectUtils.isEmpty judges the stored string empty; otherwise
        // the stored text is returned unchanged.
        return ObjectUtils.isEmpty(tobaccoOrders) ? "0" : tobaccoOrders;
    }

    public void setTobaccoOrders(String tobaccoOrders) {
        this.tobaccoOrders = tobaccoOrders;
    }

    public String getNormalOrders() {
        // Same fallback as getTobaccoOrders, applied to the normal-order count.
        return ObjectUtils.isEmpty(normalOrders) ? "0" : normalOrders;
    }

    public void setNormalOrders(String normalOrders) {
        this.normalOrders = normalOrders;
    }
}
