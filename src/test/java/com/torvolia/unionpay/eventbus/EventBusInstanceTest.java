package com.torvolia.unionpay.eventbus;

import static org.junit.Assert.assertEquals;

import com.torvolia.unionpay.network.retrofit.ReLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/**
 * The HTTP stacks post ReLoginEvent on EventBus.getDefault(); the main screen subscribes through
 * EventBusInstance, so both must be one bus.
 */
public class EventBusInstanceTest {

    public static class Screen {
        int reLogins;

        @Subscribe
        public void onReLoginEvent(ReLoginEvent event) {
            reLogins++;
        }
    }

    @Test
    public void aReLoginPostedOnTheDefaultBusReachesSubscribersOfTheWrapper() {
        Screen screen = new Screen();
        EventBusInstance.getInstance().registerEvent(screen);
        EventBusInstance.getInstance().registerEvent(screen);

        EventBus.getDefault().post(new ReLoginEvent());
        assertEquals(1, screen.reLogins);

        EventBusInstance.getInstance().unRegisterEvent(screen);
        EventBusInstance.getInstance().unRegisterEvent(screen);
        EventBusInstance.getInstance().post(new ReLoginEvent());
        assertEquals(1, screen.reLogins);
    }
}
