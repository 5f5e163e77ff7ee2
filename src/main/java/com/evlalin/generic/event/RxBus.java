package com.evlalin.generic.event;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Application-wide event bus. Subscribers get only the events sent after they subscribed, on the
 * sender's thread.
 */
public class RxBus {

    private static final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static void send(Object event) {
        bus.onNext(event);
    }

    public static Observable<Object> toObserverable() {
        return bus;
    }
}
