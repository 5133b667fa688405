/*
 * Base class for progress dialogs driven by RxProgressFragment, which fills in that superclass's
 * hooks. onCreate injects a scheduler named "rest" into a small wrapper, and customScheduler hands
 * it back. okToStart allows a start when the network is available or a stored observable exists.
 * If the start fails, couldNotBeStarted dismisses the progress dialog and shows a no-connection
 * SimpleErrorDialog. Subclasses supply the message through getDialogMessage.
 */
package com.talvabex.chargeandfuel.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;

import javax.inject.Inject;
import javax.inject.Named;

import rx.RxProgressFragment;
import rx.Scheduler;

public abstract class RestProgressDialog<T> extends RxProgressFragment<T> {
    /**
     * The component injects this wrapper instead of the generic fragment; it holds the scheduler,
     * which may be null.
     */
    AsyncWrapper wrapper = new AsyncWrapper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerRestProgressDialog_Component.builder()
                .appComponent(MyApplication.instance().component())
                .build()
                .inject(wrapper);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getDialogMessage());
        return dialog;
    }

    protected void showErrorDialog(@StringRes int message) {
        // Passes a null title, so only the message is shown.
        showErrorDialog(null, getContext().getString(message));
    }

    protected void showErrorDialog(@Nullable String title, @NonNull String message) {
        // Does nothing when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            new SimpleErrorDialog.Builder(message)
                    .title(title)
                    .show(getActivity());
        }
    }

    @Override
    protected boolean okToStart() {
        // Example: while offline, a fragment with a stored observable still starts; one without a
        // stored observable goes to couldNotBeStarted.
        return MyAndroidHelper.isNetworkAvailable(getContext()) || hasStoredObservable();
    }

    @Override
    protected void couldNotBeStarted() {
        // The progress dialog is dismissed before the error dialog is shown.
        dismissAllowingStateLoss();
        showErrorDialog(
                getString(R.string.error_dialog_no_connection_title),
                getString(R.string.error_dialog_no_connection)
        );
    }

    @Override
    protected Scheduler customScheduler() {
        // May be null: the field is @Nullable, and it is filled only once onCreate has run the
        // injection.
        return wrapper.asyncScheduler;
    }

    @ActivityScope
    @dagger.Component(dependencies = AppComponent.class)
    public interface Component {
        void inject(AsyncWrapper wrapper);
    }

    public static class AsyncWrapper {
        @Inject
        @Named("rest")
        @Nullable
        Scheduler asyncScheduler;
    }
}
