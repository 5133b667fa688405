/*
 * Posted events go only to current subscribers, so late subscribers miss earlier ones. The
 * serialized wrapper lets several threads post without overlapping deliveries.
 */
package com.talvabex.chargeandfuel.bus.base;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxEventBus<T> {
    private final Subject<T, T> bus;

    public RxEventBus() {
        this.bus = new SerializedSubject<>(PublishSubject.<T>create());
    }

    public void post(T event) {
        bus.onNext(event);
    }

    public Observable<T> observable() {
        return bus;
    }
}
