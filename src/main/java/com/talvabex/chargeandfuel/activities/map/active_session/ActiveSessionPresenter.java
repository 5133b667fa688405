/*
 * Polls for the running charging session while an ActiveSessionView is attached and pushes each
 * result to that view. takeView starts polling and dropView stops it, and a session id kept in
 * settings decides whether polling starts at all. Every 30 seconds the running sessions are
 * fetched, and results are observed on the main thread. The first transaction in the list is
 * stored in a field, and openSessionScreen and navigateToPoi read that same field.
 */
package com.talvabex.chargeandfuel.activities.map.active_session;

import android.content.Intent;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.BasePresenter;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.util.MapUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Presenter which controls the ActiveSessionView
 *
 */
public class ActiveSessionPresenter extends BasePresenter<ActiveSessionView> {
    private final BaseActivity activity;
    private final AppDataProvider appDataProvider;
    /**
     * Holds the last transaction seen by polling. It stays null until a successful non-empty
     * result arrives, and it is set back to null when the list comes back empty.
     */
    private ChargingTransaction activeChargingTransaction;
    /**
     * Read again from settings on each startLoadingActiveSession call. While it is null no polling
     * starts, and running ticks emit nothing.
     */
    private String lastActiveSessionID;
    private final SettingsManager settingsManager;
    /**
     * Period between polls. The first tick comes at once because the initial delay is 0, so ticks
     * fall at 0 s, 30 s, 60 s and so on.
     */
    private static final int UPDATE_REFRESH_DELAY_IN_SECONDS = 30;

    /**
     * Starts as an empty disposable so stopLoadingActiveSession can dispose it before any
     * subscription exists.
     */
    private Disposable activeSessionDisposable = Disposables.empty();

    public ActiveSessionPresenter(BaseActivity activity, AppDataProvider appDataProvider, SettingsManager settingsManager) {
        this.activity = activity;
        this.appDataProvider = appDataProvider;
        this.settingsManager = settingsManager;
    }

    @Override
    public void takeView(ActiveSessionView view) throws NullPointerException {
        super.takeView(view);
        // super.takeView runs first so hasView() is already true when loading checks for the view.
        startLoadingActiveSession();
    }

    /**
     * Get current Active session id
     */
    private void reloadLastActiveSessionId() {
        Timber.d("Refreshed last active session ID");
        lastActiveSessionID = settingsManager.getLastActiveSessionId();
    }

    /**
     * Navigate to the SessionActivity with extras
     */
    void openSessionScreen() {
        Timber.d("openSessionScreen");
        // Does nothing until polling has stored a transaction.
        if (activeChargingTransaction == null) return;
        // A stored transaction that is not running is ignored, so no screen opens.
        if (activeChargingTransaction.isRunning()) {
            AnalyticsHelper.logEvent("Transaction", "openActiveSession");
            Intent intent = new Intent(activity, SessionActivity.class);
            intent.putExtra("EXTRA_CHARGING_TRANSACTION", activeChargingTransaction);
            activity.startActivity(intent);
        }
    }

    /**
     * Navigate to the Current POI extracted from {@link #activeChargingTransaction}
     */
    void navigateToPoi() {
        if (activeChargingTransaction == null) return;
        AnalyticsHelper.logEvent("Misc", "navigate", "activeSession");
        Poi poi = activeChargingTransaction.poi();
        MapUtils.navigateToPoi(activity, poi);
    }

    @Override
    public void dropView(ActiveSessionView view) throws NullPointerException {
        // Polling stops before the view is released, so no later tick reaches this view.
        stopLoadingActiveSession();
        super.dropView(view);
    }

    /**
     * Free Subscriptions
     */
    public void stopLoadingActiveSession() {
        Timber.d("Stop Loading Active Session");
        // Calling dispose twice, for example on repeated drops, has no further effect.
        activeSessionDisposable.dispose();
    }

    /**
     * Restart anew Subscription
     */
    public void startLoadingActiveSession() {
        reloadLastActiveSessionId();
        // A later call that takes this branch returns before disposing an earlier subscription.
        // The null check inside flatMap then makes that subscription's ticks emit nothing.
        if (lastActiveSessionID == null) {
            Timber.d("No Active Sessions found");
            if (hasView()) {
                getViewOrThrow().setNoActiveSessions();
            }
            return;
        }

        // Disposing first means repeated start calls never leave two intervals polling side by
        // side.
        stopLoadingActiveSession();
        Timber.d("Restart Loading Active Session");
        activeSessionDisposable = Observable.interval(0, UPDATE_REFRESH_DELAY_IN_SECONDS, TimeUnit.SECONDS)
                .flatMap(tick -> {
                    Timber.d("Active session refresh");
                    if (lastActiveSessionID == null) {
                        Timber.d("lastActiveSessionID is null");
                        return Observable.empty();
                    }
                    // The stored id is not passed to the request. It only decides whether the
                    // request is made.
                    return appDataProvider.runningSessions().toObservable();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed result keeps the previous transaction, so the last known session stays
                    // shown. An empty list means the session has ended.
                    if (result.isOkAndHasResult()) {
                        // Only the first element is used. If two sessions are running, the one at
                        // index 0 is shown.
                        activeChargingTransaction = result.data.isEmpty() ? null : result.data.get(0);
                    }
                    // The field is still updated when no view is attached. The view only misses
                    // the display.
                    if (hasView() && activeChargingTransaction != null) {
                        getViewOrThrow().setSession(activeChargingTransaction);
                    } else if (hasView()) {
                        getViewOrThrow().setNoActiveSessions();
                    }
                }, Timber::i);
    }
}
