/*
 * Works like a plain event bus, except that an event posted while nobody is subscribed is kept and
 * replayed to the next subscriber.
 */
package com.talvabex.chargeandfuel.bus.base;

import rx.Observable;
import rx.functions.Func0;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxStickyEventBus<T> {
    private Subject<T, T> bus;
    /**
     * Holds at most one event, and only the last one that was posted with no observers.
     */
    private T toEmmit = null;

    public RxStickyEventBus() {
        this.bus = new SerializedSubject<>(PublishSubject.<T>create());
    }

    public void post(T event) {
        // Each unobserved post replaces the held event. For example, posting A and then B with no
        // subscribers leaves only B to replay.
        if (!bus.hasObservers())
            toEmmit = event;

        bus.onNext(event);
    }

    public Observable<T> observable() {
        // On each subscribe the held event goes to that subscriber first and is then cleared.
        return Observable.defer(new Func0<Observable<T>>() {
            @Override
            public Observable<T> call() {
                T held = toEmmit;
                toEmmit = null;
                return held != null ? bus.startWith(held) : bus;
            }
        });
    }
}
