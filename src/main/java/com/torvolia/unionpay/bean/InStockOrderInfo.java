/*
 * A mutable stock-in order summary whose fields are all strings. It is Serializable, so the whole
 * object can be put into an Intent or Bundle.
 */
package com.torvolia.unionpay.bean;

import java.io.Serializable;

public class InStockOrderInfo implements Serializable {
    private String id;
    private String type;
    private String operatorTime;
    private String userName;
    /**
     * A string as received; sums or comparisons need parsing first, and the number format is
     * whatever the source sent.
     */
    private String totalPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(String operatorTime) {
        this.operatorTime = operatorTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
