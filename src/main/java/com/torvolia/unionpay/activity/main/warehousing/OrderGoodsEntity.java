/*
 * Plain serializable record of one order as shown in the order list, with every field kept as a
 * string.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import java.io.Serializable;

public class OrderGoodsEntity implements Serializable {

    /**
     * Order amount, shown after the ¥ sign.
     */
    private String amt;
    private String coNum;
    /**
     * Order date; the list row puts it on the first line, with the quantity under it.
     */
    private String orderDate;
    private String pmtStatus;
    /**
     * Quantity as text, shown followed by 条 in the list row.
     */
    private String qty;
    private String slsmanCode;
    /**
     * Read by OrderGoodsAdapter: "0" shows the order as not signed for, any other non-null value
     * as signed, and null leaves the label untouched.
     */
    private String instockFlag;
    private String commentFlag;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getCoNum() {
        return coNum;
    }

    public void setCoNum(String coNum) {
        this.coNum = coNum;
    }

    public String getPmtStatus() {
        return pmtStatus;
    }

    public void setPmtStatus(String pmtStatus) {
        this.pmtStatus = pmtStatus;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSlsmanCode() {
        return slsmanCode;
    }

    public void setSlsmanCode(String slsmanCode) {
        this.slsmanCode = slsmanCode;
    }

    public String getInstockFlag() {
        return instockFlag;
    }

    public void setInstockFlag(String instockFlag) {
        this.instockFlag = instockFlag;
    }

    public String getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(String commentFlag) {
        this.commentFlag = commentFlag;
    }
}
