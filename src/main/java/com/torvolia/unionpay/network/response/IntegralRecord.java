/*
 * Holds one exchange record: id, customer mobile, operator time, score and status. All are strings
 * with getters only, so they stay null unless set reflectively, such as by a JSON library.
 */
package com.torvolia.unionpay.network.response;

/**
 * 积分商城兑换记录
 */

public class IntegralRecord {
    private String id;
    private String customerMobile;
    private String operatorTime;
    private String score;
    private String status;

    public String getId() {
        return id;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getOperatorTime() {
        return operatorTime;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }
}
