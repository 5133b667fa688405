package rx;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Func1;

/**
 * Handler for {@link Observable#retryWhen}: resubscribes up to maxRetries times, each after
 * delayMillis, then passes the last error on to the subscriber.
 */
public class RetryObservable implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final long delayMillis;

    public RetryObservable(int maxRetries, long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        // One counter per subscription, so each subscribe gets the full number of retries.
        AtomicInteger retries = new AtomicInteger();
        return errors.flatMap(error -> retries.incrementAndGet() <= maxRetries
                ? Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                : Observable.<Long>error(error));
    }
}
