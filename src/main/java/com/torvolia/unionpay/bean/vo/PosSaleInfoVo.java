/*
 * Adds a total order count to the sale info by parsing the tobacco and normal order counts from
 * their string form and summing them.
 */
package com.torvolia.unionpay.bean.vo;

import android.text.TextUtils;

import com.torvolia.unionpay.bean.PosSaleInfo;

public class PosSaleInfoVo extends PosSaleInfo {

    public String getTotalOrders(){
        //string -> int
        String tobaccoOrder = getTobaccoOrders();
        String normalOrders = getNormalOrders();
        int tobaccoCount = 0;
        int normalCount = 0;

        if (!TextUtils.isEmpty(tobaccoOrder)){
            // Parsing through Double accepts decimal text such as "3.0", and the cast then
            // truncates it. Empty or null text counts as 0, while non-numeric text throws
            // NumberFormatException.
            tobaccoCount = (int) Double.valueOf(tobaccoOrder).doubleValue();
        }

        if (!TextUtils.isEmpty(normalOrders)){
            normalCount = (int) Double.valueOf(normalOrders).doubleValue();
        }

        return (tobaccoCount + normalCount) + "";
    }
}
