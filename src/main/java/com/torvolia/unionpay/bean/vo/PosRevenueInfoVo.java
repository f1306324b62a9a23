/*
 * Carries revenue, gross, profit and cost totals as floats for one order type, with today's and
 * yesterday's figures side by side. getRate combines two instances into a profit-to-cost
 * percentage. Only totalCstAmt has a setter; the other fields are read-only here.
 */
package com.torvolia.unionpay.bean.vo;

import com.torvolia.unionpay.util.BigDecimalUtils;

public class PosRevenueInfoVo {

    /**
     * orderType : 1
     * price : 397.3
     * totalAmt : 14.3
     * profit : 279.6
     * yesPrice : 207.0
     * yesTotalAmt : 0.0
     * yesProfit : 9.6
     * <p>
     * price 累计营业额, yesPrice 昨日累计营业额
     * totalAmt 毛利, yesTotalAmt昨日毛利
     * profit  累计利润, yesProfit昨日利润
     * totalCstAmt 成本
     */

    private String orderType;
    private float price;
    private float totalAmt;
    private float profit;
    private float yesPrice;
    private float yesTotalAmt;
    private float yesProfit;

    private float totalCstAmt;

    public String getOrderType() {
        return orderType;
    }

    public float getPrice() {
        return price;
    }

    public float getTotalAmt() {
        return totalAmt;
    }

    public float getProfit() {
        return profit;
    }

    public float getYesPrice() {
        return yesPrice;
    }

    public float getYesTotalAmt() {
        return yesTotalAmt;
    }

    public float getYesProfit() {
        return yesProfit;
    }

    public float getTotalCstAmt() {
        return totalCstAmt;
    }

    public void setTotalCstAmt(float totalCstAmt) {
        this.totalCstAmt = totalCstAmt;
    }

    /**
     * <pre>
     *    毛利率 = (a卷烟累计利润 + b非烟累计利润) / (a卷烟的成本 + b非烟的成本)
     *    </pre>
     *
     * @param cgtInfoVo
     * @param normalInfoVo
     * @return
     */
    public String getRate(PosRevenueInfoVo cgtInfoVo, PosRevenueInfoVo normalInfoVo) {
        // Reads only its two arguments, not this instance. If anything in the computation throws,
        // for example on a null argument, it returns an empty string.
        String rate = "";
        try {
            // Sums both profits and both costs as floats, divides, scales by 100, rounds through
            // BigDecimalUtils.roundStr and appends "%". For example, profits 279.6 and 20.4 over
            // costs 1000 and 500 give 300 / 1500 * 100 = 20. A zero total cost does not throw in
            // float arithmetic; it yields Infinity or NaN, whose text is then passed to roundStr.
            rate = BigDecimalUtils.roundStr("" + (double) (((cgtInfoVo.getProfit() + normalInfoVo.getProfit()) / ((cgtInfoVo.getTotalCstAmt() + normalInfoVo.getTotalCstAmt())) * 100)), 2) + "%";
        }catch (Exception e){
            e.printStackTrace();
        }
        return rate;
    }

}
