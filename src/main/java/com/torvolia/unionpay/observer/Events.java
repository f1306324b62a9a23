/*
 * String keys for EventBus notifications about the shopping cart and about closing the activity.
 */
package com.torvolia.unionpay.observer;

/**
 * 事件列表
 */
public class Events {

    public static final String KEY_SHOP_CART = "hide_shop_cart_ui";//隐藏购物车

    public static final String KEY_ACT_CANCEL = "act_cancel";//取消整个act

    public static final String KEY_CLEAR_SHOP_CAT = "act_clear_shop_cat";//清空购物车数据
}
