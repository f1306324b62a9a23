/*
 * Carries a single string, qcpayTradeUrl, through a plain getter and setter.
 */
package com.torvolia.unionpay.bean;

public class QCH5Response {
    private String qcpayTradeUrl;

    public String getQcpayTradeUrl() {
        return qcpayTradeUrl;
    }

    public void setQcpayTradeUrl(String qcpayTradeUrl) {
        this.qcpayTradeUrl = qcpayTradeUrl;
    }
}
