/*
 * Callback click receives a Double number and a String reason.
 */
package com.torvolia.unionpay.listener;

/**
 * 退货弹框回调
 */
public interface OnGoodsReturnClick {

    void click(Double number, String reason);

}
