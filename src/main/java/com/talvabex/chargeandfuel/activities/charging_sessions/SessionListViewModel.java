/*
 * Serves the charging session list and session-history deletion results to the UI as LiveData,
 * fetched through the injected AppDataProvider. Each Rx chain subscribes on the IO scheduler and
 * delivers on the main thread, where setValue must be called; its Disposable is kept so a restart
 * replaces the old chain and onCleared stops both.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SessionListViewModel extends ViewModel {
    @Inject
    AppDataProvider appDataProvider;

    /**
     * An empty, not-yet-disposed start value means the dispose calls need no null checks.
     */
    private Disposable deleteHistoryDisposable = Disposables.empty();
    private Disposable loadSessionsDisposable = Disposables.empty();
    private MutableLiveData<WsWrapper<List<ChargingTransaction>>> sessionsList = new MutableLiveData<>();
    private MutableLiveData<WsWrapper<Object>> deleteHistory = new MutableLiveData<>();

    @Inject
    public SessionListViewModel() {
    }

    LiveData<WsWrapper<List<ChargingTransaction>>> getSessions() {
        return this.sessionsList;
    }

    LiveData<WsWrapper<Object>> getDeleteHistory() {
        return this.deleteHistory;
    }

    void startLoadingSessions() {
        // Drops any earlier polling chain so repeated calls never leave two loops writing to
        // sessionsList.
        if (!loadSessionsDisposable.isDisposed()) loadSessionsDisposable.dispose();
        // Poll every 30 seconds, and keep retrying at the same interval after failures
        loadSessionsDisposable = appDataProvider.sessions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen((Flowable<Object> flowable) -> flowable.delay(30, TimeUnit.SECONDS))
                .retryWhen((Flowable<Throwable> flowable) -> flowable.delay(30, TimeUnit.SECONDS))
                .subscribe(sessionsList::setValue, e -> {
                    Timber.i(e);
                    // Failures are logged and turned into an error wrapper so observers still get
                    // a value.
                    sessionsList.setValue(WsWrapper.createErrorResponse());
                });
    }

    void deleteHistory() {
        // A new delete request replaces a pending one, whose result then never reaches
        // deleteHistory.
        if (!deleteHistoryDisposable.isDisposed()) deleteHistoryDisposable.dispose();
        deleteHistoryDisposable = appDataProvider.deleteSessionHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleteHistory::setValue, e -> {
                    Timber.i(e);
                    deleteHistory.setValue(WsWrapper.createErrorResponse());
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the 30-second polling loop so no callback touches LiveData after the ViewModel is
        // gone.
        loadSessionsDisposable.dispose();
        deleteHistoryDisposable.dispose();
    }
}
