package com.renrira.rxjava;

import io.reactivex.functions.Consumer;

/**
 * The bus keyed by its subscriber: it posts and subscribes through RxBusBase2, so both share one
 * subject and one set of codes (RxBusConstant). Subscriptions are filed under their owner object.
 */
public class RxBus2 {
    private static final RxBus2 mRxBus = new RxBus2();

    public static RxBus2 getIntanceBus() {
        return mRxBus;
    }

    public void post(int code, Object object) {
        RxBusBase2.getIntanceBus().post(code, object);
    }

    public <T> void doSubscribe(Object owner, int code, Class<T> clazz, Consumer<T> consumer) {
        RxBusBase2.getIntanceBus().doSubscribe(key(owner), code, clazz, consumer);
    }

    /**
     * Disposes every subscription made for owner.
     */
    public static void unSubscribe(Object owner) {
        RxBusBase2.unSubscribe(key(owner));
    }

    private static String key(Object owner) {
        return owner.getClass().getName() + "@" + System.identityHashCode(owner);
    }
}
