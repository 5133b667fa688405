/*
 * Simulates a charging session with static state shared by every instance: the start time, a
 * status string and a poll counter that also serves as the delivered energy value. start resets
 * that state. info advances the counter and switches the status to finished after more than ten
 * polls. indefiniteInfo polls info repeatedly, and stop marks the session finished before
 * returning a final reading. A caller can assign a one-shot observable to mockStart to replace the
 * next start result.
 */
package com.talvabex.chargeandfuel.mock;

import android.app.Application;

import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.SessionTransaction;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class MockSessionProvider extends SessionProvider {
    private static final int INFO_DELAY_IN_SECONDS = 5;
    /**
     * Static, so session state survives across provider instances; package-private, so other code
     * in this package can also change it.
     */
    static String status = "running";
    static Date lastStart = Calendar.getInstance().getTime();
    static int count = 0;
    /**
     * Consumed by the next start call and reset to null, so it replaces a single start result
     * only.
     */
    public static Observable<WsWrapper<SessionTransaction>> mockStart = null;

    public MockSessionProvider(Application application, DataService dataService) {
        super(application, dataService);
    }

    @Override
    public Observable<WsWrapper<SessionTransaction>> start(ChargingPlug chargingPlug) {
        // Resets the counter and status so each new session begins at 0 polls and "running", even
        // if the previous one had finished.
        lastStart = Calendar.getInstance().getTime();
        count = 0;
        status = "running";

        Observable<WsWrapper<SessionTransaction>> startObservable = Observable.just(WsWrapper.createSuccessResponse(SessionTransaction.create(lastStart, null, null, status)));
        if (mockStart != null) {
            startObservable = mockStart;
            mockStart = null;
        }

        // The two-second delay applies to the override as well as to the default response.
        return startObservable.delay(2, TimeUnit.SECONDS);
    }

    @Override
    public Observable<WsWrapper<SessionTransaction>> info(String transactionId) {
        // The wrapper built here is discarded by the map below. When the delayed item arrives, the
        // map increments count and builds a fresh wrapper from the new value, so each
        // resubscription from indefiniteInfo sees the current count. Trace after start: the first
        // poll returns 1.0 and "running", the tenth 10.0 and "running", the eleventh 11.0 and
        // "finished".
        return Observable.just(WsWrapper.createSuccessResponse(SessionTransaction.create(lastStart, null, 1D * MockSessionProvider.count, status)))
                         .delay(2, TimeUnit.SECONDS)
                         .map(new Func1<WsWrapper<SessionTransaction>, WsWrapper<SessionTransaction>>() {
                             @Override
                             public WsWrapper<SessionTransaction> call(WsWrapper<SessionTransaction> sessionTransactionWsWrapper) {
                                 MockSessionProvider.count++;
                                 Timber.d("info count(%d)", MockSessionProvider.count);

                                 if (MockSessionProvider.count > 10) {
                                     MockSessionProvider.status = "finished";
                                 }

                                 return WsWrapper.createSuccessResponse(SessionTransaction.create(lastStart, null, 1D * MockSessionProvider.count, status));
                             }
                         });
    }

    @Override
    public Observable<WsWrapper<SessionTransaction>> indefiniteInfo(String transactionId) {
        // Errors are retried five seconds after they occur, and each completion is repeated five
        // seconds later. With info's own two-second delay, a reading arrives roughly every seven
        // seconds. The stream never completes by itself, even once the status is "finished", so
        // the subscriber must unsubscribe.
        return info(transactionId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> throwableObservable) {
                        return throwableObservable.delay(INFO_DELAY_IN_SECONDS, TimeUnit.SECONDS);
                    }
                })
                .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Void> observable) {
                        return observable.delay(INFO_DELAY_IN_SECONDS, TimeUnit.SECONDS);
                    }
                });
    }

    @Override
    public Observable<WsWrapper<SessionTransaction>> stop(final String transactionId) {
        // Set when stop is called, not when the result arrives, so any info poll from this point
        // reports "finished".
        status = "finished";
        return Observable
                .just(WsWrapper.createSuccessResponse(SessionTransaction.create(lastStart, Calendar.getInstance().getTime(), 5D, "finished")))
                .delay(2, TimeUnit.SECONDS)
                .flatMap(new Func1<WsWrapper<SessionTransaction>, Observable<WsWrapper<SessionTransaction>>>() {
                    @Override
                    public Observable<WsWrapper<SessionTransaction>> call(final WsWrapper<SessionTransaction> sessionTransactionWsWrapper) {
                        // If the wrapper is ok and its data passes isOkForStop, the reply is
                        // replaced by a follow-up info reading, which also increments count; an
                        // error from that reading falls back to the stop wrapper. Otherwise the
                        // stop wrapper is returned unchanged.
                        return (sessionTransactionWsWrapper.isOkAndHasResult() && sessionTransactionWsWrapper.data.isOkForStop())
                                ? info(transactionId).onErrorResumeNext(new Func1<Throwable, Observable<? extends WsWrapper<SessionTransaction>>>() {
                            @Override
                            public Observable<? extends WsWrapper<SessionTransaction>> call(Throwable throwable) {
                                return Observable.just(sessionTransactionWsWrapper);
                            }
                        })
                                : Observable.just(sessionTransactionWsWrapper);
                    }
                });
    }
}
