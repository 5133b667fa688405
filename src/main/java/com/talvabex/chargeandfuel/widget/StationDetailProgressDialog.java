/*
 * Shows a cancellable progress dialog while it loads a station by code from the injected
 * AppDataProvider. On a successful result it opens StationDetailActivity with the station and a
 * distance; otherwise it shows an error dialog. It closes itself on completion or on error.
 */
package com.talvabex.chargeandfuel.widget;

import android.content.Intent;
import android.os.Bundle;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import javax.inject.Inject;

import rx.Observable;

public class StationDetailProgressDialog extends RestProgressDialog<WsWrapper<Poi>> {

    private static final String ARGS_CODE = "CODE";
    private static final String ARGS_DISTANCE = "DISTANCE";

    @Inject
    AppDataProvider provider;

    public static StationDetailProgressDialog newInstance(String code) {
        // Passing -1 stores no distance, so the detail screen receives -1.
        return newInstance(code, -1);
    }

    public static StationDetailProgressDialog newInstance(String code, double distance) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_CODE, code);
        // Only a positive distance is stored. For example, newInstance("A1", 0) stores none, and
        // onNext then sends -1 as EXTRA_DISTANCE.
        if (distance > 0) bundle.putDouble(ARGS_DISTANCE, distance);

        StationDetailProgressDialog dialog = new StationDetailProgressDialog();
        dialog.setCancelable(true);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the provider field from the application component; createObservable needs it, and
        // the field stays null until this runs.
        DaggerStationDetailProgressDialog_Component
                .builder()
                .appComponent(MyApplication.instance().component())
                .build()
                .inject(this);
    }

    @Override
    protected Observable<WsWrapper<Poi>> createObservable() {
        return this.provider.column(getArguments().getString(ARGS_CODE));
    }

    @Override
    public void onNext(WsWrapper<Poi> data) {
        // A usable result opens the detail screen. Otherwise the server's message is preferred,
        // and the generic error string is the fallback.
        if (data.isOkAndHasResult()) {
            // When the dialog is detached from its activity, the result is dropped without opening
            // anything.
            if (getActivity() != null) {
                double distance = getArguments().getDouble(ARGS_DISTANCE, -1);

                Intent intent = new Intent(getActivity(), StationDetailActivity.class);
                intent.putExtra("EXTRA_DISTANCE", distance);
                intent.putExtra(Poi.class.getSimpleName(), data.data);
                getActivity().startActivity(intent);
            }
        } else if (data.hasMessage()) {
            showErrorDialog(null, data.message);
        } else {
            showErrorDialog(R.string.rest_request_general_error);
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Allows dismissal even after the host's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        showErrorDialog(R.string.rest_request_general_error);
        dismissAllowingStateLoss();
    }

    /**
     * Activity-scoped component that takes its bindings, including AppDataProvider, from
     * AppComponent.
     */
    @ActivityScope
    @dagger.Component(dependencies = AppComponent.class)
    public interface Component {

        void inject(StationDetailProgressDialog dialog);

    }

}
