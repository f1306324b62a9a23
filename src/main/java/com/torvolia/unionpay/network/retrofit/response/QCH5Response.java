/*
 * Holds a single qcpayTradeUrl string, and the field is also visible to the whole package.
 */
package com.torvolia.unionpay.network.retrofit.response;

public class QCH5Response {
    String qcpayTradeUrl;

    public String getQcpayTradeUrl() {
        return qcpayTradeUrl;
    }

    public void setQcpayTradeUrl(String qcpayTradeUrl) {
        this.qcpayTradeUrl = qcpayTradeUrl;
    }
}
