/*
 * Callback click receives a remark and a consumePeopleCode, both strings.
 */
package com.torvolia.unionpay.listener;

/**
 * 记一笔账回调
 */
public interface OnOrderSignBillClick {

    void click(String remark, String consumePeopleCode);

}
