package rx;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;

import com.talvabex.chargeandfuel.R;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Shows a ProgressDialog while an RxJava observable is being processed. The fragment is not cancelable by the user.
 * The fragment can safely handle rotation, restoration from memory and any other event that triggers onSaveInstance.
 * <p/>
 * Normally you'd create a subclass for the task you want to process creating an {@link Observable} specific to your need
 * via the {@link #createObservable()} method. This fragment creates a single, static instance of the observable to assure its
 * processing isn't interrupted by any activity or fragment lifecycle event. The observable is then subscribed to in the
 * {@link #onStart()} and immediately unsubscribed in the {@link #onSaveInstanceState(Bundle)}. No memory leaks are
 * introduced because the Observable does not reference it, it is the fragment that subscribes to it.
 */
public abstract class RxProgressFragment<T> extends AppCompatDialogFragment implements Observer<T> {

    /**
     * Keyed by getKey(), which defaults to the class name, so all instances of one subclass share
     * a single observable that outlives any fragment instance.
     */
    private static Map<String, Observable> OBSERVABLE_CONTAINER = new ConcurrentHashMap<>(2);
    private static Map<String, ExecutorService> EXECUTORS = new ConcurrentHashMap<>(1);

    private Subscription subscription = Subscriptions.empty();

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        ProgressDialog pd = new ProgressDialog(getActivity());
        pd.setMessage(getDialogMessage());
        pd.setIndeterminate(true);
        // With both flags off, back presses and outside touches can't cancel the dialog.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (okToStart()) {
            startObservable(false);
        } else {
            couldNotBeStarted();
        }
    }

    protected String getKey() {
        return getClass().getName();
    }

    protected String getDialogMessage() {
        return getActivity().getString(R.string.rest_request_process_dialog_loading);
    }


    /**
     * Any subclass can check whether the observable's processing can be stopped and call this method.
     *
     * @param forceRestart Whether to restart the processing even if the {@link #stopObservable()} method has not been
     *                     called between consecutive calls to {@link #startObservable(boolean)}
     */
    protected void startObservable(boolean forceRestart) {
        Timber.d("startObservable (%s)> %s", forceRestart, this.getKey());
        if (forceRestart) {
            // A forced restart discards the stored observable and its executor, so a new one is
            // built below.
            stopObservable();
        }
        Observable<T> obs;
        if (OBSERVABLE_CONTAINER.containsKey(getKey())) {
            Timber.d("Using cached observable in dialog: %s", getKey());
            obs = OBSERVABLE_CONTAINER.get(getKey());
        } else {
            obs = createObservable();
            if (cacheObservable()){
                // Caching lets a resubscription after rotation replay the results instead of
                // running the work from createObservable() again.
                obs = obs.cache();
            }
            OBSERVABLE_CONTAINER.put(getKey(), obs);
        }
        // Drops the previous subscription so this fragment never receives the same events twice
        // when onStart runs again.
        unsubscribe();
        // Work runs on the async scheduler, while Observer callbacks are delivered on the main
        // thread.
        subscription = obs.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(asyncScheduler())
                .subscribe(this);
    }

    /**
     * Returns a scheduler for the async part of the dialog's processing that uses a custom {@link java.util.concurrent.Executor}.
     * This way this fragment can handle the concurrency of the background task without relying on the RxJava scheduler.
     * The Executor is kept per fragment key and is shut down in {@link #stopObservable()}.
     *
     * @return The RxJava {@link Scheduler} that uses an {@link java.util.concurrent.Executor} just for this fragment.
     */
    protected Scheduler asyncScheduler() {
        if (customScheduler() != null) {
            return customScheduler();
        } else {
            ExecutorService exec = EXECUTORS.get(getKey());
            // A shut-down executor is replaced, because stopObservable() shuts it down but leaves
            // it in the map.
            if (exec == null || exec.isShutdown()) {
                exec = Executors.newSingleThreadExecutor();
                EXECUTORS.put(getKey(), exec);
            }
            return Schedulers.from(exec);
        }
    }

    protected boolean hasStoredObservable() {
        return OBSERVABLE_CONTAINER.containsKey(getKey());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Timber.d("onSaveInstance");
        // Detaches the observer before the state is saved so no callbacks reach a fragment that
        // may be destroyed. The observable keeps running, and onStart subscribes again.
        unsubscribe();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Timber.d("onCancel");
        stopObservable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        // Processing is stopped only when the fragment is being removed or the activity is
        // finishing. On a rotation neither holds, so the observable stays in the static map for
        // the recreated fragment to pick up in onStart.
        if (isRemoving() || getActivity().isFinishing()) {
            stopObservable();
        }
    }

    /**
     * Unsubscribes this fragment, shuts down the executor kept for its key and removes the static observable.
     * IMPORTANT!!! it is the responsibility of the {@link #createObservable()} implementer that the observable's processing
     * must not rely on the fragment lifecycle. For example, the observable can't reference objects of this fragment or
     * call to activities or fragment (like for example running a transaction to show another fragment).
     */
    protected void stopObservable() {
        Timber.d("Removing static observable...");
        unsubscribe();
        ExecutorService exec = EXECUTORS.get(getKey());
        if (exec != null && !exec.isShutdown()) {
            // shutdownNow() interrupts the running task and returns the queued tasks that never
            // started; only their count is logged.
            int cancelled = exec.shutdownNow().size();
            Timber.d("Shutting down executor %d", cancelled);
        }
        // Removing the entry makes the next startObservable() create a fresh observable.
        OBSERVABLE_CONTAINER.remove(getKey());
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Left null rather than empty; the null check above covers the next call.
        subscription = null;
    }

    @Override
    public void onCompleted() {
        Timber.d("On completed");
    }

    @Override
    @CallSuper
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    protected abstract Observable<T> createObservable();

    protected boolean okToStart() {
        return true;
    }

    protected void couldNotBeStarted() {

    }

    /**
     * By default the observable is cached. This prevents any initialization calls like rest calls from being called more
     * than once. Subclass should override this if this is not desired.
     *
     * @return if the {@link #createObservable()} observable should be cached.
     */
    protected boolean cacheObservable() {
        return true;
    }

    /**
     * By default a single-thread executor kept per fragment key is used. If an implementer needs a different
     * scheduler then it should override this method and return the custom scheduler.
     *
     * @return The custom {@link Scheduler}, or null to use the default one
     */
    protected Scheduler customScheduler() {
        return null;
    }
}
