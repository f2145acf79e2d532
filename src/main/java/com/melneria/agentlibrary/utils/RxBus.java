/*
 * A single lazily created instance holds one serialized PublishSubject. post pushes events into
 * it, and toObservable filters it by class.
 */
package com.melneria.agentlibrary.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The library's event bus: what is posted reaches every observer of its type subscribed then.
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * PublishSubject replays nothing, so a subscriber never sees an event posted before it
     * subscribed. toSerialized lets post be called from several threads.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        // Double-checked locking: the volatile field lets the first, unlocked check see a fully
        // built instance, and the second check inside the lock stops two threads from creating two
        // buses.
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType keeps events that are instances of type, so subscribing to a supertype also
        // delivers its subtypes.
        return bus.ofType(type);
    }
}
