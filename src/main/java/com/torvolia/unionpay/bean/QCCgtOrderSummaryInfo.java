/*
 * Read-only summary row with the same header fields as QCCgtOrderDetails but no lines. It does not
 * implement Serializable, so it cannot be passed as a Serializable extra.
 */
package com.torvolia.unionpay.bean;

public class QCCgtOrderSummaryInfo {
    private String orderDate;
    private String orderNo;
    private String ordAmtSum;
    private String ordQtySum;
    private String orderStatus;
    private String canPayFlag;

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrdAmtSum() {
        return ordAmtSum;
    }

    public String getOrdQtySum() {
        return ordQtySum;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCanPayFlag() {
        return canPayFlag;
    }
}
