/*
 * Lazily created singleton that forwards to the default EventBus. Its register and unregister
 * calls check the current registration first. As a result, registering twice, or unregistering a
 * subscriber that is not registered, does nothing instead of raising the bus's own error.
 */
package com.torvolia.unionpay.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Goes through EventBus.getDefault(), so events posted on the default bus reach subscribers
 * registered here and the other way round.
 */
public class EventBusInstance {

    private static EventBusInstance instance;

    private EventBusInstance() {
    }

    public static EventBusInstance getInstance() {
        if (instance == null) {
            instance = new EventBusInstance();
        }
        return instance;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public void registerEvent(Object subscriber) {
        // The check covers only double registration; register still fails for a subscriber class
        // that has no @Subscribe methods.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unRegisterEvent(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
