/*
 * Empty marker event; its type alone signals the change, carrying no data.
 */
package com.torvolia.unionpay.mainv1.order.event;

/**
 * 修改/更换供烟授权
 */

public class CgtAuthChangeEvent {


    public CgtAuthChangeEvent() {

    }

}
