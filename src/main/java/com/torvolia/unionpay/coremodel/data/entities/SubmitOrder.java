/*
 * Groups an order for submission: customer code, an order number, the list of OrderSubItem lines
 * and two totals. The totals are set separately and are not computed from items here.
 */
package com.torvolia.unionpay.coremodel.data.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrder implements Serializable {
    /**
     * 客户代码	CustCode	String	20	是
     */
    private String custCode, coNum;

    /**
     * Starts as an empty list so callers can add to getItems at once; setItems swaps in the
     * caller's list reference.
     */
    private List<OrderSubItem> items = new ArrayList<>();
    /**
     * 单据数量合计	OrdQtySum	Number	20	是
     */
    private int ordQtySum;
    /**
     * 单据金额合计	OrdAmtSum	Number	20	是
     */
    private double ordAmtSum;

    public String getCoNum() {
        return coNum;
    }

    public void setCoNum(String coNum) {
        this.coNum = coNum;
    }

    public String getCustCode() {
        return custCode;
    }

    public void setCustCode(String custCode) {
        this.custCode = custCode;
    }

    public int getOrdQtySum() {
        return ordQtySum;
    }

    public void setOrdQtySum(int ordQtySum) {
        this.ordQtySum = ordQtySum;
    }

    public double getOrdAmtSum() {
        return ordAmtSum;
    }

    public void setOrdAmtSum(double ordAmtSum) {
        this.ordAmtSum = ordAmtSum;
    }

    /**
     * Returns the live list, so changes made through it alter this order.
     */
    public List<OrderSubItem> getItems() {
        return items;
    }

    public void setItems(List<OrderSubItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Prints items through each OrderSubItem's own toString.
        return "SubmitOrder{" +
                "custCode='" + custCode + '\'' +
                ", ordQtySum=" + ordQtySum +
                ", ordAmtSum=" + ordAmtSum +
                ", coNum='" + coNum + '\'' +
                ", items=" + items +
                '}';
    }
}
