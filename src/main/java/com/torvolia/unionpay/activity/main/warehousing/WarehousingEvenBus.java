/*
 * Wraps a list of orders under the fixed tag EVENT_TAG, which is handed to BaseEvent at
 * construction.
 */
package com.torvolia.unionpay.activity.main.warehousing;

import com.torvolia.unionpay.eventbus.BaseEvent;

import java.util.ArrayList;

/**
 * 传递订单列表的事件
 */

public class WarehousingEvenBus extends BaseEvent {
    public static final String EVENT_TAG = "Ordergoods_success";
    public ArrayList<OrderGoodsEntity> mGoods;

    public WarehousingEvenBus(ArrayList<OrderGoodsEntity> mGoods) {
        super(EVENT_TAG);
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // through mGoods and the getter.
        this.mGoods = mGoods;
    }

    public ArrayList<OrderGoodsEntity> getmGoods() {
        return mGoods;
    }

    public void setmGoods(ArrayList<OrderGoodsEntity> mGoods) {
        this.mGoods = mGoods;
    }

    public static String getEventTag() {
        return EVENT_TAG;
    }
}
