/*
 * Hosts the map screen. onCreate gets its MapActivityComponent through DaggerService, injects
 * fields, inflates the layout and hands MapScreenView to MapScreenPresenter. The camera position
 * is saved in the instance state and restored into the presenter on recreation. A headless
 * LocationUtilFragment receives forwarded activity and permission results, and its location
 * callback feeds both the presenter and CurrentLocationProvider. onResume starts active session
 * loading and onPause stops it, so the two calls stay paired with the visible lifecycle.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.CameraPosition;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionPresenter;
import com.talvabex.chargeandfuel.activities.map.di.DaggerMapActivityComponent;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.activities.widget.LocationUtilFragment;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.util.LocationUtils;

import dagger.DaggerService;

import javax.inject.Inject;

import timber.log.Timber;

public class MapActivity extends BaseActivity implements LocationUtilFragment.OnGpsLocationCallback {

    /**
     * Bundle key under which onSaveInstanceState stores the presenter's camera position.
     */
    public static final String EXTRA_CAMERA_POSITION = "EXTRA_CAMERA_POSITION";

    @Inject
    MapScreenPresenter presenter;
    @Inject
    AppDataProvider provider;
    @Inject
    ActiveSessionPresenter activeSessionPresenter;
    @Inject
    SearchFilterProvider searchFilterProvider;
    @BindView(R.id.map_screen)
    MapScreenView mapScreenView;
    @Inject
    SettingsManager settingsManager;
    @Inject
    CurrentLocationProvider currentLocationProvider;

    LocationUtilFragment locationUtilFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the presenter and providers are used further down in
        // onCreate. createActivityComponent below builds the component this lookup relies on.
        MapActivityComponent component = DaggerService.from(this);
        component.inject(this);

        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            // The saved position is assigned before takeView at the end of onCreate, so it is
            // already in place when the view is attached.
            presenter.savedCameraPosition = savedInstanceState.getParcelable(EXTRA_CAMERA_POSITION);
        }

        Timber.d("onCreate");
        locationUtilFragment = new LocationUtilFragment();

        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the tagged fragment itself, and results are forwarded to that one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(locationUtilFragment, LocationUtilFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            // On recreation the locally created instance is replaced by the restored fragment, so
            // results are forwarded to the fragment the FragmentManager actually holds.
            locationUtilFragment = (LocationUtilFragment) getSupportFragmentManager().findFragmentByTag(LocationUtilFragment.class.getName());
        }

        // Saved search filters are loaded before the presenter receives its view.
        searchFilterProvider.loadFromDisk();
        presenter.takeView(mapScreenView);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CameraPosition cameraPosition = presenter.getCurrentCameraPosition();
        // Nothing is stored when the presenter has no position. On restore, getParcelable then
        // returns null and savedCameraPosition stays null.
        if (cameraPosition != null) {
            outState.putParcelable(EXTRA_CAMERA_POSITION, cameraPosition);
        }
    }

    @Nullable
    @Override
    public Object createActivityComponent(Object component) {
        // Each call builds a new component bound to this activity and to the application's shared
        // AppComponent.
        return DaggerMapActivityComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy so the presenter stops referencing a view
        // that is being torn down.
        presenter.dropView(mapScreenView);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Station data is refreshed every time the screen returns to the foreground, not only on
        // creation.
        presenter.refreshStationData();
        activeSessionPresenter.startLoadingActiveSession();
    }

    @Override
    protected void onPause() {
        super.onPause();
        activeSessionPresenter.stopLoadingActiveSession();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on so LocationUtilFragment can complete the flows it started.
        locationUtilFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        locationUtilFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onLocationResult(@NonNull Location location) {
        presenter.onLocationResult(location);

        // Stores the fix as a LatLng so that other users of CurrentLocationProvider see the latest
        // position.
        currentLocationProvider.currentLocation(LocationUtils.toLatLng(location));
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return "Map";
    }

    @Override
    protected boolean shouldLogScreenEvent() {
        return false;
    }
}
