/*
 * Callback for EventBus; update receives the notification payload, which may be null.
 */
package com.torvolia.unionpay.observer;

/**
 * 事件监听接口
 */
public interface EventObserver {
    void update(Object data);
}
