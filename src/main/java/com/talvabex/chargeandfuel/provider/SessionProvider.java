/*
 * Starts, polls and stops charging transactions through DataService, and posts a small
 * fire-and-forget log entry. indefiniteInfo keeps fetching a transaction's info every five seconds
 * until the caller unsubscribes. stop() fetches the final info after a stop the server accepted,
 * and falls back to the stop response if that fetch fails.
 */
package com.talvabex.chargeandfuel.provider;

import android.app.Application;
import android.support.annotation.NonNull;

import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.SessionTransaction;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.network.DataService;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class SessionProvider {

    /**
     * Pause in seconds before each new poll in indefiniteInfo, after a success or after an error.
     */
    private static final int INFO_DELAY_IN_SECONDS = 5;
    private final Application application;
    private final DataService dataService;

    public SessionProvider(Application application, DataService dataService) {
        this.application = application;
        this.dataService = dataService;
    }

    public Observable<WsWrapper<SessionTransaction>> start(@NonNull ChargingPlug chargingPlug) {
        // The transaction is started for the plug's EVSE code.
        return dataService.transactionStart(chargingPlug.evseCode());
    }

    public Observable<WsWrapper<SessionTransaction>> info(@NonNull String transactionId) {
        return dataService.transactionInfo(transactionId);
    }

    /**
     * retryWhen resubscribes five seconds after an error and repeatWhen five seconds after a
     * completion, so the stream never ends or fails on its own; the caller has to unsubscribe.
     */
    public Observable<WsWrapper<SessionTransaction>> indefiniteInfo(String transactionId) {
        return this.info(transactionId)
                .retryWhen(observable -> observable.delay(INFO_DELAY_IN_SECONDS, TimeUnit.SECONDS))
                .repeatWhen(observable -> observable.delay(INFO_DELAY_IN_SECONDS, TimeUnit.SECONDS));
    }

    public Observable<WsWrapper<SessionTransaction>> stop(String transactionId) {

        return dataService.transactionStop(transactionId)
                .flatMap(response -> {
                    // Info is fetched only if the stop response has data and that data reports it
                    // is ready to stop; otherwise the stop response itself is emitted.
                    if (response.isOkAndHasResult() && response.data.isOkForStop()) {
                        // if the stop request was successful fetch final values for the transaction
                        return info(transactionId)
                                .onErrorResumeNext(throwable -> {
                                    // suppress possible errors fetching the info and simply return the stop request response result
                                    return Observable.just(response);
                                });
                    } else {
                        return Observable.just(response);
                    }
                });

    }

    public void logTransaction() {

        try {
            // The org.json tokenizer accepts "=" as well as ":" between name and value, so this
            // parses into one field.
            JSONObject obj = new JSONObject("{\"RatePopupShown\" = \"1\"}");
            // Runs on the io scheduler with no kept subscription; the result is ignored, and
            // errors are only printed.
            dataService.logTransaction(obj).subscribeOn(Schedulers.io()).subscribe(o -> {}, Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
