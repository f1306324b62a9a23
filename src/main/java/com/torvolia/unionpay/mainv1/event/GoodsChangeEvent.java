package com.torvolia.unionpay.mainv1.event;

/**
 * 商品数据发生变更的Event
 */
public class GoodsChangeEvent {

}
