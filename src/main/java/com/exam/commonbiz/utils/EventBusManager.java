/*
 * A singleton that forwards register, unregister and isRegistered to EventBus.getDefault(), so
 * every caller shares one bus.
 */
package com.exam.commonbiz.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's access to the default EventBus.
 */
public class EventBusManager {

    private static final EventBusManager instance = new EventBusManager();

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        return instance;
    }

    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * Check isRegistered first, because EventBus throws when the same subscriber registers twice.
     */
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
