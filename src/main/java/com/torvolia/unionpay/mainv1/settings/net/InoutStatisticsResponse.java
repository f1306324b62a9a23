/*
 * Holds one income statistics row as strings: sale amount, order count and refund amount. Each
 * plain getter turns a null or empty field into "0". Each Scale getter passes that same value and
 * 3 to BigDecimalUtils.roundStr for display.
 */
package com.torvolia.unionpay.mainv1.settings.net;

import android.text.TextUtils;

import com.torvolia.unionpay.util.BigDecimalUtils;

/**
 * 收入统计响应
 */
public class InoutStatisticsResponse {
    /**
     * 交易金额(元)
     */
    String amt;
    /**
     * 交易笔数
     */
    String orderQty;
    /**
     * 退款金额(元)
     */
    String refundAmt;

    public String getAmt() {
        return TextUtils.isEmpty(amt)?"0":amt;
    }
    public String getAmtScale(){
        String cnt;
        cnt = TextUtils.isEmpty(amt) ? "0" : amt;
        // The "" + concatenation makes the result a String whatever type roundStr returns, so this
        // getter and getRefundAmtScale always hand back text.
        cnt="" + BigDecimalUtils.roundStr(cnt,3);
        return cnt;
    }
    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getRefundAmt() {
        return TextUtils.isEmpty(refundAmt)?"0":refundAmt;
    }
    public String getRefundAmtScale(){
        String cnt;
        cnt = TextUtils.isEmpty(refundAmt) ? "0" : refundAmt;
        cnt="" + BigDecimalUtils.roundStr(cnt,3);
        return cnt;
    }
    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

    public String getOrderQty() {
        return TextUtils.isEmpty(orderQty)?"0":orderQty;
    }

    public void setOrderQty(String orderQty) {
        this.orderQty = orderQty;
    }
}
