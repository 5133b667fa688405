/*
 * Shows the list of finished charging sessions and lets the user clear the session history.
 * `onCreate` injects the activity's dependencies, inflates the screen and gets the view model. It
 * then observes two result streams and starts loading. Loaded sessions go to the screen view, and
 * a successful delete replaces the list with an empty one. Failures show either the wrapper's
 * message or a general error. The screen view calls back into `onMenuActionDelete` and
 * `openStationDetails`, and `createActivityComponent` builds the component used for injection.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.charging_sessions.di.DaggerSessionListComponent;
import com.talvabex.chargeandfuel.activities.charging_sessions.di.SessionListComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.ViewModelFactory;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import dagger.DaggerService;

import java.util.Collections;

import javax.inject.Inject;

public class SessionListActivity extends BaseActivity {

    @Inject
    AppDataProvider provider;

    @Inject
    ViewModelFactory viewModelFactory;

    private SessionListScreenView view;
    private SessionListViewModel viewModel;

    @Inject
    public SessionListActivity() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerService.<SessionListComponent>from(this).inject(this);
        setContentView(R.layout.session_list_screen);

        // Only resolvable after `setContentView`, since the view lives in the inflated layout.
        view = findViewById(R.id.session_list_screen_view);

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SessionListViewModel.class);

        // Checks the wrapper in order: a successful result with data is shown; otherwise any
        // message goes to a dialog; only a wrapper with neither falls back to the general error.
        viewModel.getSessions().observe(this, wrapper -> {
            if(wrapper.isOkAndHasResult()){
                view.setSessions(wrapper.data);
            } else if(wrapper.hasMessage()){
                showDialogWithMessage(wrapper.message);
            } else {
                showGeneralError();
            }
        });
        // A successful delete does not reload; it passes an empty list, which makes the screen
        // view show its empty-state warning.
        viewModel.getDeleteHistory().observe(this, wrapper -> {
            if(wrapper.isOk()){
                view.setSessions(Collections.emptyList());
            } else  if(wrapper.hasMessage()){
                showDialogWithMessage(wrapper.message);
            } else {
                showGeneralError();
            }
        });


        // Called only after both observers are registered in this method.
        viewModel.startLoadingSessions();
    }

    /**
     * Opens a confirmation dialog; only the positive button runs `deleteHistory`, and cancelling
     * does nothing. `viewModel` is set in `onCreate`, so this must not run before it.
     */
    void onMenuActionDelete() {
        new SimpleErrorDialog.Builder(getString(R.string.session_list_delete_dialog_message))
                .onPositiveListener(getString(R.string.session_list_delete_dialog_confirm), viewModel::deleteHistory)
                .negativeButtonText(getString(R.string.session_list_delete_dialog_cancel))
                .show(this);
    }

    /**
     * Passes the transaction's column code to the progress dialog; `showDialogFragmentIfNotAny`
     * decides whether the dialog is actually shown.
     */
    void openStationDetails(ChargingTransaction transaction) {
        showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance(transaction.poi().column().code()));
    }

    /**
     * The `appComponent` argument is not read; the parent component is taken from
     * `MyApplication.instance()`, and `BaseActivityModule` is given this activity.
     */
    @Nullable
    @Override
    public Object createActivityComponent(Object appComponent) {
        return DaggerSessionListComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        // Fixed name reported for this screen whatever the activity's state.
        return "Charging Sessions";
    }
}
