/*
 * Read-only time window: begin and end dates plus a begin time, all as text.
 */
package com.torvolia.unionpay.bean;

public class OrderTimeInfo {
    private String beginDate;
    private String endDate;
    private String beginTime;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getBeginTime() {
        return beginTime;
    }
}
