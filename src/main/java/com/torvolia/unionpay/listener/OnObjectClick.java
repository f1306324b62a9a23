/*
 * Callback click accepts any Object; implementers must cast it themselves.
 */
package com.torvolia.unionpay.listener;

/**
 * 任意对象点击事件代理
 */
public interface OnObjectClick {

    void click(Object data);
}
