/*
 * Wraps the record list under data, which is null when never filled.
 */
package com.torvolia.unionpay.network.response;

import java.util.List;

/**
 * 积分商城兑换记录列表
 */

public class IntegralRecordResponse {
    private List<IntegralRecord> data;

    public List<IntegralRecord> getData() {
        return data;
    }
}
