/*
 * Maps order status codes, which arrive as strings, to display labels, list-tab titles and
 * operate-button text for the order screens.
 */
package com.torvolia.unionpay.mainv1.order.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;

import java.util.LinkedHashMap;

public class OrderHelper {
    /**
     * Waiting for receipt is "1" and waiting for verification is "2", so numeric order differs
     * from the flow order used in the maps below.
     */
    public final static String TYPE_WAIT_PAY = "0"; // 待支付
    public final static String TYPE_WAIT_RECEIVE = "1"; // 待收货
    public final static String TYPE_WAIT_VERIFY = "2"; // 待校验
    public final static String TYPE_FINISH = "12"; // 已完成
    public final static String TYPE_CANCELED = "13"; // 作废订单

    /**
     * LinkedHashMap keeps insertion order, so iteration gives pay, verify, receive, finish,
     * canceled rather than code order.
     */
    public static LinkedHashMap<String, String> orderListTabStatus = new LinkedHashMap<String, String>(){{
        put(TYPE_WAIT_PAY, "待支付");
        put(TYPE_WAIT_VERIFY, "待校验");
        put(TYPE_WAIT_RECEIVE, "待收货");
        put(TYPE_FINISH, "已完成");
        put(TYPE_CANCELED, "作废订单");
    }};

    /**
     * Same entries and order as orderListTabStatus.
     */
    public static LinkedHashMap<String, String> orderStatus = new LinkedHashMap<String, String>(){{
        put(TYPE_WAIT_PAY, "待支付");
        put(TYPE_WAIT_VERIFY, "待校验");
        put(TYPE_WAIT_RECEIVE, "待收货");
        put(TYPE_FINISH, "已完成");
        put(TYPE_CANCELED, "作废订单");
    }};

    /**
     * 0、待支付 1、待收货 2、待校验 12 已完成 13作废订单
     *
     * @return Pair<String, Integer> : String -> 状态, Integer -> 颜色
     */
    public static Pair<String, Integer> getOrderState(String statusType) {
        // Null becomes "" so the String switch does not throw; "" then hits default, which returns
        // an empty label. For example, "12" returns 已完成 with its own color.
        if (TextUtils.isEmpty(statusType))
            statusType = "";
        switch (statusType) {
            case "0":
                return new Pair<>("待支付", Color.parseColor("#FFFE7202"));
            case "1":
                return new Pair<>("待收货", Color.parseColor("#FFFE7202"));
            case "2":
                return new Pair<>("待校验", Color.parseColor("#FFFE7202"));
            case "12":
                return new Pair<>("已完成", Color.parseColor("#FF13BF63"));
            case "13":
                return new Pair<>("作废订单", Color.parseColor("#FF222222"));
            default:
                return new Pair<>("", Color.parseColor("#73000000"));
        }
    }

    /**
     * Gives the main action label for a status; canceled, empty and unknown codes return null, so
     * callers must handle null.
     */
    public static String getOrderOperate(String statusType) {
        if (TextUtils.isEmpty(statusType))
            statusType = "";
        switch (statusType) {
            case TYPE_WAIT_PAY: // 待支付
                return "去支付";
            case TYPE_WAIT_VERIFY: // 待校验
                return "订单解锁";
            case TYPE_WAIT_RECEIVE: // 待收货
                return "确认收货";
            case TYPE_FINISH: // 已完成
                return "去评价";
            default: // 作废订单
                break;
        }
        return null;
    }
}
