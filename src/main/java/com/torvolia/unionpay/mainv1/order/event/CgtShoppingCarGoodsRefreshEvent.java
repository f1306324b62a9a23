package com.torvolia.unionpay.mainv1.order.event;

/**
 * @desp: 更新购物车数据
 */

public class CgtShoppingCarGoodsRefreshEvent {
}
