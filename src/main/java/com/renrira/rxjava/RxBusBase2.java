/*
 * Process-wide event bus on RxJava 2. post wraps a code and a payload in an RxBusBaseMessage and
 * pushes it through one serialized PublishSubject. doSubscribe keeps only messages whose code and
 * payload type match, hands the payload to a consumer, and files the resulting Disposable under a
 * caller key. The static unSubscribe disposes everything filed under that key and forgets it. The
 * subject is created only in the private constructor, so getIntanceBus must run before any message
 * flows, while the subscription map is static and created lazily.
 */
package com.renrira.rxjava;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;

/**
 * with Rxjava2
 */
public class RxBusBase2 {
    /**
     * Volatile so the double-checked locking below never hands another thread a partly built
     * instance.
     */
    private static volatile RxBusBase2 mRxBus = null;
    private static Subject<Object> mSubject = null;
    private static HashMap<String, CompositeDisposable> mSubscriptionMap;


    private RxBusBase2() {
        // Serializing lets post be called from several threads at once without breaking the
        // subject's sequential onNext contract.
        mSubject = PublishSubject.create().toSerialized();
    }

    public static RxBusBase2 getIntanceBus() {
        if (mRxBus == null) {
            synchronized (RxBusBase2.class){
                if (mRxBus == null) {
                    mRxBus = new RxBusBase2();
                }
            }
        }
        return mRxBus;
    }

    public void post(int code, Object object) {
        // A PublishSubject relays only to current observers, so a message posted before a matching
        // doSubscribe is lost.
        mSubject.onNext(new RxBusBaseMessage(code, object));
    }

    private <T> Flowable<T> getObservable(Class<T> clazz) {
        // BUFFER keeps every item when a consumer lags rather than dropping any, and ofType
        // discards anything that is not of the requested class.
        return mSubject.toFlowable(BackpressureStrategy.BUFFER).ofType(clazz);
    }

    public <T> void doSubscribe(String key, int code, Class<T> clazz, Consumer<T> consumer) {
        addSubscription(key, getObservable(RxBusBaseMessage.class)
                .compose(SwitchSchedulers.applyFlowableSchedulers())
                .filter(new Predicate<RxBusBaseMessage>() {
                    @Override
                    public boolean test(RxBusBaseMessage rxMessage) throws Exception {
                        // Example: after post(90, "x"), a subscriber with code 90 and String.class
                        // receives "x", while one with code 91 or Integer.class does not; a null
                        // payload fails isInstance and is never delivered.
                        return rxMessage.getCode() == code && clazz.isInstance(rxMessage.getObject());
                    }
                })
                .map(new Function<RxBusBaseMessage, Object>() {
                    @Override
                    public Object apply(@NonNull RxBusBaseMessage rxMessage) throws Exception {
                        return rxMessage.getObject();
                    }
                })
                .cast(clazz)
                .subscribe(consumer));
    }

    public boolean hasObservers() {
        return mSubject.hasObservers();
    }

    private void addSubscription(String key, Disposable s) {
        if (mSubscriptionMap == null) {
            mSubscriptionMap = new HashMap<>();
        }

        // Calling doSubscribe again with the same key adds to that key's group, so one unSubscribe
        // disposes them all together.
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).add(s);
        } else {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            compositeDisposable.add(s);
            mSubscriptionMap.put(key, compositeDisposable);
        }
    }

    /**
     * Static and safe to call before any subscription exists: an unknown key or an absent map
     * simply returns.
     */
    public static void unSubscribe(String key) {
        if (mSubscriptionMap == null) {
            return;
        }
        if (!mSubscriptionMap.containsKey(key)) {
            return;
        }
        if (mSubscriptionMap.get(key) != null) {
            mSubscriptionMap.get(key).dispose();
        }

        // The entry is removed because a disposed CompositeDisposable immediately disposes
        // anything later added to it; the next doSubscribe with this key then starts a fresh
        // group.
        mSubscriptionMap.remove(key);

    }
}
