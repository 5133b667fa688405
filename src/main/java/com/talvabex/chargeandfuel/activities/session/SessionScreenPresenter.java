/*
 * Drives the charging-session screen as a state machine over INIT, PENDING_START, RUNNING,
 * PENDING_STOP and FINISHED. updateState moves between these states and starts the matching
 * SessionProvider request: a start, indefinite status polling, or a stop. Each request is kept in
 * the single subscription field, and the previous one is cancelled first, so only one runs at a
 * time. Observers push accepted transactions into screenSubject, and onUpdateTransactionState maps
 * each transaction back to a state. The view's button and the activity's onStart and onStop
 * trigger transitions, and currentTransaction is carried across recreation through onSave and
 * initFromActivity.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.Mortar;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SessionTransaction;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;
import com.talvabex.chargeandfuel.widget.RatingDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import javax.inject.Inject;

import mortar.MortarPresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

@Mortar
public class SessionScreenPresenter extends MortarPresenter<SessionScreenView> {

    //region Members
    @Inject
    Application application;

    @Inject
    SessionProvider sessionProvider;

    @Inject
    SettingsManager settingsManager;

    @Inject
    AppDataProvider appDataProvider;

    /**
     * Makes initFromActivity run only on the first onLoad of this presenter. Later loads only
     * rebuild the static UI.
     */
    private boolean initialized = false;
    /**
     * Starts at INIT, and updateState returns early when the state is unchanged, so an early
     * updateState(INIT) neither clears data nor calls the view.
     */
    private SessionScreenState state = SessionScreenState.INIT;
    /**
     * The one active provider request. startSession, sessionInfo and sessionStop each unsubscribe
     * it before replacing it. subjectSubscribe is the view's subscription to screenSubject and
     * ends in dropView.
     */
    private Subscription subscription;
    private Subscription subjectSubscribe;

    /**
     * All three observers push results here. Only the subscriber added in takeView applies them.
     * The start and stop observers also keep their result as currentTransaction, which takeView
     * replays, so such a result that arrives while no view is attached is applied by the next one.
     */
    private PublishSubject<SessionTransaction> screenSubject = PublishSubject.create();

    /**
     * Begins as an empty disposable so that dropView and requestColumnAvailability can call
     * dispose without a null check.
     */
    private Disposable requestColumnAvailabilityDisposable = Disposables.empty();

    /**
     * Latest transaction received. It comes first when getTransactionId picks an id, and it is
     * written to and read from the saved state.
     */
    private @Nullable
    SessionTransaction currentTransaction;
    private @Nullable
    ChargingTransaction session;
    private @Nullable
    Poi poi;
    private @Nullable
    ChargingPlug selectedPlug;
    /**
     * Id from the intent extra, or the last active session id stored in settings when the extra is
     * empty.
     */
    private @Nullable
    String explicitTransactionId;

    /**
     * Taken from the view in takeView. The observers and onButtonClick use it to show dialogs and
     * errors.
     */
    private @Nullable
    BaseActivity activity;
    /**
     * Set by initStaticUi when the column is in free mode. While it is true, onButtonClick only
     * shows an explanation and never changes state.
     */
    private boolean isInFreeMode;
    //endregion

    @Inject
    SessionScreenPresenter() {
        // Empty is ok
    }

    public Poi getPoi() {
        return poi;
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        if (!initialized) {
            initFromActivity(savedInstanceState);
            initialized = true;
        }

        // Runs after initFromActivity, so on the first load poi, selectedPlug and session are
        // already filled.
        initStaticUi(poi, selectedPlug, session);
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        // Restored by initFromActivity on recreation and replayed there, so a running or finished
        // session shows again without a new request.
        if (currentTransaction != null) outState.putParcelable("currentTransaction", currentTransaction);
    }

    @Override
    public void takeView(SessionScreenView view) {
        // The order matters. The stored transaction is replayed before subscribing, live results
        // come only after that, and setupDynamicUi runs last so the view reflects the state left
        // by the replay.
        super.takeView(view);
        this.activity = view.activity;
        if (currentTransaction != null) {
            onUpdateTransactionState(currentTransaction, false);
        }
        subjectSubscribe = screenSubject.subscribe(t -> {
            if (t != null) {
                onUpdateTransactionState(t, true);
            }
        });

        // updateState calls setupDynamicUi only while a view is attached, so this call covers
        // transitions made without a view, and the initial state.
        view.setupDynamicUi(state);
    }

    @Override
    public void dropView(SessionScreenView view) {
        // Leaves the provider request in subscription running. Results from the start and stop
        // observers are still stored in currentTransaction for the next view, while status results
        // that arrive with no subscriber are dropped.
        if (subjectSubscribe != null && !subjectSubscribe.isUnsubscribed()) {
            subjectSubscribe.unsubscribe();
        }
        requestColumnAvailabilityDisposable.dispose();
        super.dropView(view);
    }

    @Override
    public void onExitScope() {
        Timber.d("onExitScope");
        // Once the scope ends, no provider request is left running.
        stopCurrentObservable();
        super.onExitScope();
    }


    private void initFromActivity(Bundle savedInstanceState) {
        Timber.d("initFromActivity");
        FragmentActivity context = (FragmentActivity) getView().getContext();
        Bundle extras = context.getIntent().getExtras();
        if (extras != null) {
            explicitTransactionId = extras.getString(SessionActivity.EXTRA_TRANSACTION_ID);
            // With no id extra, this falls back to the id that startObserver stored on a
            // successful start, so a relaunch can resume the session.
            if (TextUtils.isEmpty(explicitTransactionId)) {
                explicitTransactionId = settingsManager.getLastActiveSessionId();
            }
            // A session extra carries its own plug and leaves poi null. Otherwise poi and plug are
            // read under their class simple names.
            session = extras.getParcelable(SessionActivity.EXTRA_CHARGING_TRANSACTION);
            if (session != null) {
                selectedPlug = session.plug();
            } else {
                poi = extras.getParcelable(Poi.class.getSimpleName());
                selectedPlug = extras.getParcelable(ChargingPlug.class.getSimpleName());
            }
            if (savedInstanceState != null) {
                currentTransaction = savedInstanceState.getParcelable("currentTransaction");
            }
            if (currentTransaction != null) {
                onUpdateTransactionState(currentTransaction, false);
            } else if (session == null && TextUtils.isEmpty(explicitTransactionId)) {
                updateState(SessionScreenState.INIT);
            } else {
                // Because the current state is INIT, this transition runs and starts status
                // polling through sessionInfo.
                updateState(SessionScreenState.RUNNING);
            }
        } else {
            // Without extras nothing is set, so onLoad's initStaticUi takes its last branch with
            // only null values.
            context.finish();
        }
    }

    private void initStaticUi(@Nullable Poi poi, @Nullable ChargingPlug selectedPlug, @Nullable ChargingTransaction session) {
        Timber.d("initStaticUi");

        // Default icons, a Schuko plug and AC current, are used when no plug details apply.
        @DrawableRes int plugTypeResId = R.drawable.ic_plug_schuko;
        @Nullable Integer plugType2DrawableResId = null;
        @DrawableRes int currentDrawableResId = R.drawable.ic_ac;
        ChargingPlug plug = null;
        String plugType = null;
        String plugType2 = null;

        // The poi and plug branch is used when the screen comes from a station. The session branch
        // reads the plug from the session instead.
        if (poi != null && selectedPlug != null) {
            plug = selectedPlug;
            plugTypeResId = plug.plugTypeDrawableResId();
            currentDrawableResId = plug.currentTypeDrawableResId();
            plugType = plug.plugType();
            plugType2 = plug.plugType2();
            if (selectedPlug.plugType2() != null) {
                plugType2DrawableResId = plug.plugType2DrawableResId();
            }
            // Only the first matching check applies: a third-party column wins over a plug without
            // remote auth, which wins over free mode. Example: a third-party column in free mode
            // only disables the button, and isInFreeMode stays false.
            if (poi.column().is3rdParty()) {
                getView().disableStartButton(R.string.vw_start_charging_3rd_party);
            } else if (!selectedPlug.authRemoteAvailable()) {
                getView().disableStartButton(R.string.vw_start_charging_just_card_text);
            } else if (poi.column().isInFreeMode()) {
                getView().setupFreeMode();
                isInFreeMode = true;
            }
        } else if (session != null) {
            plug = session.plug();
            if (plug != null) {
                plugTypeResId = plug.plugTypeDrawableResId();
                currentDrawableResId = plug.currentTypeDrawableResId();
                plugType = plug.plugType();
                plugType2 = plug.plugType2();
                if (plug.plugType2() != null) {
                    plugType2DrawableResId = plug.plugType2DrawableResId();
                }
            }
            if (session.poi().column().is3rdParty()) {
                getView().disableStartButton(R.string.vw_start_charging_3rd_party);
            } else if (plug != null && !plug.authRemoteAvailable()) {
                getView().disableStartButton(R.string.vw_start_charging_just_card_text);
            } else if (session.poi().column().isInFreeMode()) {
                getView().setupFreeMode();
                isInFreeMode = true;
            }
        } else {
            // Reached when poi is null and there is no session. selectedPlug is shown with the
            // default icons and null plug types.
            plug = selectedPlug;
        }

        getView().setupStationUi(plug, plugType, plugType2, plugTypeResId, plugType2DrawableResId, currentDrawableResId);
    }

    /**
     * Returns early on the same state, so a running transaction that arrives while RUNNING does
     * not restart polling. On a new state it updates the view first, then runs that state's
     * request or cleanup.
     */
    void updateState(SessionScreenState state) {
        if (this.state == state) {
            Timber.d("State is already in %s", state);
            return;
        }
        Timber.d("Current state: %s, New state: %s", this.state, state);
        this.state = state;
        if (hasView()) getView().setupDynamicUi(state);

        if (state == SessionScreenState.INIT) {
            clearDynamicData();
        } else if (state == SessionScreenState.PENDING_START) {
            clearDynamicData();
            // startSession needs a non-null plug, so entering PENDING_START requires selectedPlug
            // to have come from the extras.
            startSession(selectedPlug);
        } else if (state == SessionScreenState.RUNNING) {
            if (getTransactionId() != null) {
                sessionInfo(getTransactionId());
            } else {
                Timber.d("This should not happen");
                clearDynamicData();
            }
        } else if (state == SessionScreenState.PENDING_STOP) {

            if (getTransactionId() != null) {
                sessionStop(getTransactionId());
            } else {
                Timber.d("This should not happen");
                clearDynamicData();
            }
        } else if (state == SessionScreenState.FINISHED) {
            // Only unsubscribes. currentTransaction is kept, so getTransactionId still returns the
            // finished session's id.
            stopCurrentObservable();
        }
    }

    /**
     * Priority is currentTransaction, then session, then explicitTransactionId. Example: after a
     * successful start, the new transaction's id wins over an older stored id.
     */
    public @Nullable
    String getTransactionId() {
        if (currentTransaction != null) {
            return currentTransaction.transactionId();
        } else if (session != null) {
            return session.transactionId();
        } else if (explicitTransactionId != null) {
            return explicitTransactionId;
        } else {
            return null;
        }
    }

    private void clearDynamicData() {
        if (hasView()) {
            getView().setupTimeAndPrice(null, null);
        }
    }

    /**
     * Stores the transaction before any updateState call, so requests started from there use this
     * transaction's id.
     */
    private void onUpdateTransactionState(@NonNull SessionTransaction transaction, boolean triggeredByMethod) {
        Timber.d("onUpdateTransactionState (%s) > %s", triggeredByMethod, transaction.toString());
        SessionScreenState oldState = state;
        // While a stop is pending, a running result must not switch the state to RUNNING:
        // sessionInfo would cancel the stop request through stopCurrentObservable.
        boolean forStop = state == SessionScreenState.PENDING_STOP;
        this.currentTransaction = transaction;
        if (transaction.isRunning()) {
            if (hasView())
                getView().setupTimeAndPrice(transaction.durationInSeconds(), transaction.priceDisplay());
            if (!forStop) {
                updateState(SessionScreenState.RUNNING);
            }
        } else if (transaction.isFinished()) {
            if (hasView())
                getView().setupTimeAndPrice(transaction.durationInSeconds(), transaction.priceDisplay());
            updateState(SessionScreenState.FINISHED);
        } else {
            if (hasView()) getView().setupTimeAndPrice(null, null);
            updateState(SessionScreenState.FINISHED);
            if (transaction.statusErrorMessageIfAny() != null) {
                showSnackError(transaction.statusErrorMessageIfAny());
            }
        }
    }

    private void stopCurrentObservable() {
        Timber.d("stopCurrentObservable");
        // Does nothing when no request was started or it has already ended, so every request
        // method calls it first.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Called from the activity's onStart. Polling restarts only in RUNNING, so a pending start or
     * stop request carries on untouched.
     */
    public void resumeRunningState() {
        Timber.d("resumeRunningState");
        if (state == SessionScreenState.RUNNING) {
            if (getTransactionId() != null) {
                sessionInfo(getTransactionId());
            } else {
                Timber.d("This should not happen, currentTransaction must != null");
            }
        }
    }

    /**
     * Called from the activity's onStop. Only polling is stopped, so a pending start or stop
     * request still delivers its result.
     */
    public void pauseRunningState() {
        Timber.d("pauseRunningState");
        if (state == SessionScreenState.RUNNING) {
            stopCurrentObservable();
        }
    }

    private void startSession(@NonNull ChargingPlug plug) {
        Timber.d("startSession");
        stopCurrentObservable();
        // Each request runs on the io scheduler and is observed on the main thread, so the
        // observers can change state and the view directly.
        subscription = sessionProvider.start(plug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(startObserver);
    }

    private void sessionInfo(String transactionId) {
        Timber.d("sessionInfo");
        stopCurrentObservable();
        subscription = sessionProvider.indefiniteInfo(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(runningObserver);
    }

    private void sessionStop(String transactionId) {
        Timber.d("sessionStop");
        stopCurrentObservable();
        subscription = sessionProvider.stop(transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stopObserver);
    }

    /**
     * A start counts as successful only if the wrapper is OK with a result and the transaction is
     * OK for starting. Any other reply or error resets the successful-transaction counter, shows
     * an error and returns to INIT.
     */
    private Observer<WsWrapper<SessionTransaction>> startObserver = new Observer<WsWrapper<SessionTransaction>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            settingsManager.resetSuccessfullTransactionsCounter();
            Timber.i(e);
            activity.showGeneralError();
            // As for a failed answer, the button can start again.
            updateState(SessionScreenState.INIT);
        }

        @Override
        public void onNext(WsWrapper<SessionTransaction> wrapper) {
            if (wrapper.isOkAndHasResult() && wrapper.data.isOkForStarting()) {
                // Kept before it is passed on, so the id below is set even while no view is
                // attached; takeView then replays it.
                currentTransaction = wrapper.data;
                screenSubject.onNext(wrapper.data);
                // Stored so that initFromActivity can resume this session on a later launch
                // without an id extra.
                settingsManager.setLastActiveSessionId(currentTransaction.transactionId());
            } else {
                processErrorResponse(wrapper);
            }
        }

        // Shows the server message when the wrapper has one, otherwise a general error. Returning
        // to INIT lets the button start again.
        void processErrorResponse(@Nullable WsWrapper<SessionTransaction> wrapper) {
            settingsManager.resetSuccessfullTransactionsCounter();
            if (wrapper != null && wrapper.hasMessage()) {
                activity.showDialogWithMessage(wrapper.message);
            } else {
                activity.showGeneralError();
            }
            updateState(SessionScreenState.INIT);
        }
    };

    /**
     * Only OK status results are passed on, and other replies are dropped while polling continues.
     * After onError the stream has ended, so polling resumes only on the next sessionInfo call,
     * for example from resumeRunningState.
     */
    private Observer<WsWrapper<SessionTransaction>> runningObserver = new Observer<WsWrapper<SessionTransaction>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Timber.i(e);
            activity.showGeneralError();
        }

        @Override
        public void onNext(WsWrapper<SessionTransaction> wrapper) {
            if (wrapper.isOkAndHasResult() && wrapper.data.isOkForStatus()) {
                screenSubject.onNext(wrapper.data);
            }
        }
    };

    /**
     * A stop counts as successful only if the wrapper is OK and the transaction is OK for stop. It
     * then bumps the successful-transaction count, which can trigger the rating dialog, and passes
     * the transaction on, normally leading to FINISHED.
     */
    private Observer<WsWrapper<SessionTransaction>> stopObserver = new Observer<WsWrapper<SessionTransaction>>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            settingsManager.resetSuccessfullTransactionsCounter();
            Timber.w(e);
            activity.showGeneralError();
            // As for a failed answer, RUNNING resumes status polling, so the stop can be tried again.
            updateState(SessionScreenState.RUNNING);
        }

        @Override
        public void onNext(WsWrapper<SessionTransaction> wrapper) {
            if (wrapper.isOkAndHasResult() && wrapper.data.isOkForStop()) {
                settingsManager.increeseNumberOfSuccessfullTransactions();
                sessionProvider.logTransaction();
                if (settingsManager.shouldShowRateDialog()) {
                   activity.showDialogFragmentIfNotAny(RatingDialog.newInstance());
                }
                currentTransaction = wrapper.data;
                screenSubject.onNext(wrapper.data);
                // Cleared so that a later launch without an id extra no longer resumes this
                // finished session.
                settingsManager.clearLastActiveSessionId();
            } else {
                processErrorResponse(wrapper);
            }
        }

        void processErrorResponse(@Nullable WsWrapper<SessionTransaction> wrapper) {
            settingsManager.resetSuccessfullTransactionsCounter();
            if (wrapper != null && wrapper.hasMessage()) {
                activity.showDialogWithMessage(wrapper.message);
            } else {
                activity.showGeneralError();
            }
            // Going from PENDING_STOP back to RUNNING restarts status polling, so the user can
            // stop again.
            updateState(SessionScreenState.RUNNING);
        }
    };

    void showSnackError(String errorMessage) {
        // Shows the message only while a view is attached.
        if (getView() != null) {
            getView().showSnackError(errorMessage);
        }
    }

    public void onButtonClick() {

        // In free mode the button only explains and returns, before any state check or analytics
        // event.
        if (isInFreeMode) {
            activity.showDialogWithMessage(activity.getString(R.string.session_start_free_mode_description));
            return;
        }

        Timber.d("onButtonClick (%s)", state);
        getView().hideSnackbar();

        // Clicks during a pending request are ignored, so a second start or stop request cannot be
        // sent.
        if (state == SessionScreenState.PENDING_START || state == SessionScreenState.PENDING_STOP) {
            // DO NOTHING
        } else if (state == SessionScreenState.INIT || state == SessionScreenState.FINISHED) {
            AnalyticsHelper.logEvent("Transaction", "sessionStarted");
            updateState(SessionScreenState.PENDING_START);
        } else if (state == SessionScreenState.RUNNING) {
            AnalyticsHelper.logEvent("Transaction", "sessionStopped");
            updateState(SessionScreenState.PENDING_STOP);
        }
    }


    public void requestColumnAvailability() {
        // Cancels an earlier availability check that is still active before starting a new one.
        if (!requestColumnAvailabilityDisposable.isDisposed())
            requestColumnAvailabilityDisposable.dispose();

        // Needs poi and selectedPlug. poi is null when the screen was opened with a session extra.
        // The result is only logged.
        requestColumnAvailabilityDisposable = appDataProvider.requestColumnAvailability(poi.code(), selectedPlug.evseCode())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(wrapper -> {
                    Timber.i(String.format("status: %s, message: %s", wrapper.status, wrapper.message()));
                }, Timber::i);


    }
}
