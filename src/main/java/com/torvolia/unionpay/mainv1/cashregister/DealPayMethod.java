/*
 * Plain holder for an order id, its payment type and the CashPayListener, with public mutable
 * fields and no logic.
 */
package com.torvolia.unionpay.mainv1.cashregister;

import com.torvolia.unionpay.activity.receivemoney.CashPayListener;

/**
 * 处理支付方式类
 */
public class DealPayMethod {
    public String orderId;
    public String payType; //  支付类型
    public CashPayListener listener; //  监听

    public DealPayMethod(String orderId, String payType, CashPayListener listener) {
        this.orderId = orderId;
        this.payType = payType;
        this.listener = listener;
    }
}
