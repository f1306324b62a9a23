package com.torvolia.unionpay.mainv1.event;

/**
 * 入库成功事件
 */
public class InStockSuccessEvent {
}
