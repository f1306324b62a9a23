/*
 * One row of the per-payment-type statistics from getTypeStatistics: type code and name, plus
 * total, refund and amount as strings. Money getters replace a null or empty field with "0".
 * getTotalPriceScale, getAmt2 and getRefundAmtScale pass that value and 3 to
 * BigDecimalUtils.roundStr. getAmtScale differs: it ignores the amt field and works out total
 * minus refund.
 */
package com.torvolia.unionpay.mainv1.settings.net;

import android.text.TextUtils;

import com.torvolia.unionpay.util.BigDecimalUtils;

/**
 * 收入方式统计响应
 */
public class TypeStatisticsResponse {

    /**
     * 交易总额(元)
     */
    String totalPrice;
    /**
     * 退款金额(元)
     */
    String refundAmt;
    /**
     * 交易金额(元)
     */
    String amt;

    String tranType;

    String tranTypeName;

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getTranTypeName() {
        return tranTypeName;
    }

    public void setTranTypeName(String tranTypeName) {
        this.tranTypeName = tranTypeName;
    }

    public String getTotalPrice() {
        return TextUtils.isEmpty(totalPrice)?"0":totalPrice;
    }
    public String getTotalPriceScale(){
        String cnt="0";
        cnt = getTotalPrice();
        cnt=""+ BigDecimalUtils.roundStr(cnt,3);
        return cnt;
    }
    public void setTotalPrice(String cnt) {
        this.totalPrice = cnt;
    }
    public String getAmt() {
        return TextUtils.isEmpty(amt)?"0":amt;
    }
    public String getAmt2(){
        String cnt="0";
        cnt = getAmt();
        cnt=""+ BigDecimalUtils.roundStr(cnt,3);
        return cnt;
    }
    public String getAmtScale() {
        String cnt="0";
        try {
            // Example: totalPrice "10.5" and refundAmt "2" give 8.5, so cnt is "8.5" before
            // roundStr. If either value fails to parse, the stack trace is printed and cnt stays
            // "0".
            double f = Double.parseDouble(getTotalPrice());
            double m = Double.parseDouble(getRefundAmt());
            cnt = String.valueOf(f - m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cnt=""+ BigDecimalUtils.roundStr(cnt,3);
        return cnt;
    }
    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getRefundAmt() {
        return TextUtils.isEmpty(refundAmt)?"0": refundAmt;
    }
    public String getRefundAmtScale(){
        String cnt;
        // Reads the field directly but applies the same empty-to-"0" rule as getRefundAmt.
        cnt = TextUtils.isEmpty(refundAmt) ? "0" : refundAmt;
        cnt = "" + BigDecimalUtils.roundStr(cnt, 3);
        return cnt;
    }
    public void setRefundAmt(String refundAmt) {
        this.refundAmt = refundAmt;
    }

}
