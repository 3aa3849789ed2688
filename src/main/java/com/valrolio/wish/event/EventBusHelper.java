/*
 * Funnels event-bus use through one instance created when the class loads; every call goes to
 * EventBus.getDefault(), so subscribers registered here receive events posted anywhere on the
 * default bus.
 */
package com.valrolio.wish.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts and subscribes through the default EventBus.
 */
public class EventBusHelper {
    private static final EventBusHelper instance = new EventBusHelper();

    private EventBusHelper() {
    }

    public static EventBusHelper getInstance() {
        return instance;
    }

    /**
     * Registering an object twice is ignored.
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
