/*
 * Shows a station's details screen and hands its work to an injected StationDetailPresenter.
 * onCreate injects the presenter through the component obtained from DaggerService, then inflates
 * the layout. onStart and onStop start and stop the presenter's refreshing. The back button first
 * leaves full-screen map mode before it closes the activity.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.di.DaggerStationComponent;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.DaggerService;

import javax.inject.Inject;

public class StationDetailActivity extends BaseActivity {

    public static final String EXTRA_DISTANCE = "EXTRA_DISTANCE";

    @Inject
    StationDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((StationComponent) DaggerService.from(this)).inject(this);
        setContentView(R.layout.station_activity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.startRefreshing();
    }

    @Override
    protected void onStop() {
        // Stops refreshing before the superclass's onStop, the reverse of onStart's order.
        presenter.stopRefreshing();
        super.onStop();
    }

    @Override
    @Nullable
    public Object createActivityComponent(Object parentComponent) {
        // Builds a new component around this activity and the application-wide component taken
        // from MyApplication.
        return DaggerStationComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Override
    public void onBackPressed() {
        // A back press while the map is full screen only leaves full-screen mode; the next back
        // press goes to the default handling.
        if (presenter.isFullScreen()) {
            presenter.setupMapFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @Nullable
    public String getAnalyticsScreenName() {
        return "ChargingStationDetails";
    }
}
