/*
 * Empty marker event with no fields; receivers learn only that a change happened.
 */
package com.torvolia.unionpay.mainv1.order.event;

/**
 * 卷烟订单状态变化
 */

public class CgtOrderChangeEvent {


    public CgtOrderChangeEvent() {

    }

}
