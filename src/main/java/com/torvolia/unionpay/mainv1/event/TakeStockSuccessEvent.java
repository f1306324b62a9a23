/*
 * Reports a successful stock take, with isJump asking receivers to switch tabs.
 */
package com.torvolia.unionpay.mainv1.event;

/**
 * 盘库成功事件
 */
public class TakeStockSuccessEvent {

    public boolean isJump;

    public TakeStockSuccessEvent(boolean isJump) {
        this.isJump = isJump;
    }

}
