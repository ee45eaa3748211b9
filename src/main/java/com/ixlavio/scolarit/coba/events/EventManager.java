/*
 * Wraps one private static EventBus behind a lazily created singleton, so every caller posts to
 * and registers on the same bus.
 */
package com.ixlavio.scolarit.coba.events;

import com.ixlavio.scolarit.coba.utils.Logg;

import org.greenrobot.eventbus.EventBus;

public class EventManager {

    private static final String TAG = EventManager.class.getName();

    private static final EventBus BUS = new EventBus();

    private static class SingletonHolder {
        private static final EventManager INSTANCE = new EventManager();
    }

    public static EventManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Null posts are dropped with a warning instead of reaching the bus.
     */
    public void postToBus(Object object) {
        if (object == null){
            Logg.w(TAG, "postToBus object to post is null ");
            return;
        }
        Logg.d(TAG, "postToBus: " + object.getClass());
        BUS.post(object);
    }

    /**
     * Checking first makes a repeated registration of the same object a no-op.
     */
    public void registerToBus(Object object) {
        if (!BUS.isRegistered(object))
            BUS.register(object);
    }

    /**
     * Any exception from unregistering is printed and swallowed, so callers never see it.
     */
    public void unRegisterToBus(Object object){
        try {
            BUS.unregister(object);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
