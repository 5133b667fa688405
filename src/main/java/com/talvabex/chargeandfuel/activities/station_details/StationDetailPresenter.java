/*
 * Drives the station detail screen for one Poi: it takes the station from saved state or the
 * launching intent, fills in its distance, hands it to the view and embeds a small Google map
 * centred on it. While loaded it polls the column endpoint in the background and publishes each
 * successful result through poiSubject, which other code reads via poiObservable; the poi field
 * itself keeps the originally loaded object. User actions from the view land in public methods
 * that open dialogs, start activities or fire one-off requests. Map methods rely on googleMap,
 * which is set only once onMapReady has run.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talvabex.chargeandfuel.AppConsts;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.photo.PhotoActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.util.MapUtils;
import com.talvabex.chargeandfuel.util.ResourceUtil;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import mortar.Presenter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@ActivityScope
public class StationDetailPresenter extends Presenter<StationDetailView> implements OnMapReadyCallback, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {

    /**
     * Field injection targets; they are package-visible so the members injector in this package
     * can assign them directly, and all are unset until it runs.
     */
    @Inject BaseActivity activity;
    @Inject CurrentLocationProvider currentLocationProvider;
    @Inject AppDataProvider appDataProvider;
    @Inject SettingsManager settingsManager;

    @Inject
    public StationDetailPresenter() {
    }

    /**
     * Station shown on screen; null after onLoad means the activity was finished. Polling results
     * do not replace it.
     */
    private Poi poi;
    /**
     * Polling subscription from startRefreshing; once assigned it is never set back to null, so
     * onLoad starts polling only the first time.
     */
    Subscription subscription;
    /**
     * Null until onMapReady; every map method below dereferences it without a check.
     */
    private GoogleMap googleMap;
    /**
     * Persisted across recreation under the key mapFullscreen and reapplied in onMapReady.
     */
    private boolean mapFullscreen;
    /**
     * Starts as an already disposed placeholder so the dispose calls in dropView and
     * requestColumnAvailability need no null check.
     */
    private Disposable requestColumnAvailabilityDisposable = Disposables.empty();

    /**
     * Replays the latest polled Poi to each new subscriber; it holds nothing until the first
     * successful poll.
     */
    private BehaviorSubject<Poi> poiSubject = BehaviorSubject.create();
    /**
     * Collects the favourite request subscriptions; stopRefreshing clears it.
     */
    private CompositeSubscription cleanSubscriptionsOnViewDrop = new CompositeSubscription();

    public Poi getPoi() {
        return poi;
    }

    public Observable<Poi> poiObservable() {
        return poiSubject.asObservable();
    }

    @Override
    protected void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);
        Timber.d("onLoad > %s %s", Calendar.getInstance().getTime().toString(), activity.toString());

        // Saved state wins over the intent: a restored poi makes the intent lookup below skip.
        if (savedInstanceState != null) {
            poi = savedInstanceState.getParcelable(Poi.class.getSimpleName());
            mapFullscreen = savedInstanceState.getBoolean("mapFullscreen", false);
        }

        if (poi == null && activity.getIntent().getExtras() != null)
            poi = activity.getIntent().getExtras().getParcelable(Poi.class.getSimpleName());

        // Without a station there is nothing to show, so the screen closes; startRefreshing below
        // then returns early because poi is still null.
        if (poi == null) {
            activity.finish();
        } else {
            // EXTRA_DISTANCE defaults to -1, so only a positive extra is used, e.g. 2.5 sets the
            // distance directly; zero or a missing extra falls back to the cached current
            // location, and with no location the Poi keeps whatever distance it already had.
            double extraDistance = activity.getIntent().getExtras().getDouble("EXTRA_DISTANCE", -1);
            if (extraDistance > 0) {
                poi.distance(extraDistance);
            } else if (currentLocationProvider.currentLocation() != null) {
                Timber.d("Using location cache distance for calculation");
                poi.calculateDistanceTo(currentLocationProvider.currentLocation());
            }

            // getView is used without a null check, so onLoad relies on a view being attached.
            getView().initUi(poi);
            setupMap();
        }

        if (subscription == null)
            startRefreshing();
    }

    @Override
    public void dropView(StationDetailView view) {
        // Only the availability request is cancelled here; the polling chain and favourite
        // requests keep running until stopRefreshing is called.
        requestColumnAvailabilityDisposable.dispose();
        super.dropView(view);
    }

    @Override
    protected void onSave(Bundle outState) {
        super.onSave(outState);
        // Keys must match those read in onLoad.
        outState.putParcelable(Poi.class.getSimpleName(), poi);
        outState.putBoolean("mapFullscreen", mapFullscreen);
    }

    /**
     * Each call restarts polling. repeatWhen and retryWhen resubscribe to the whole upstream
     * chain, including the initial 10-second delay, so after each completed or failed request the
     * next one follows after 20 plus 10 seconds. Network work runs on the io scheduler and results
     * arrive on the main thread.
     */
    public void startRefreshing() {
        // Cancelling first keeps at most one polling chain alive when called repeatedly; it also
        // cancels pending favourite requests.
        stopRefreshing();
        if (poi == null)
            return;

        // first request after 10 seconds, then polled every 20 seconds, also after errors
        subscription = Observable.just(1)
                .delay(10, TimeUnit.SECONDS)
                .flatMap(integer -> appDataProvider.column(poi.column().code()))
                .repeatWhen((obs) -> obs.delay(20, TimeUnit.SECONDS))
                .retryWhen((obs) -> obs.delay(20, TimeUnit.SECONDS))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wsPoiWrapper -> {
                    // Only responses flagged OK with a result are published; others are dropped
                    // and polling continues. Errors reaching the subscriber are only printed,
                    // since retryWhen handles failures upstream.
                    if (wsPoiWrapper.isOkAndHasResult()) {
                        poiSubject.onNext(wsPoiWrapper.data);
                    }
                }, Throwable::printStackTrace);
    }

    public void stopRefreshing() {
        // The null check covers calls before the first startRefreshing.
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        // clear, unlike unsubscribe, leaves the composite usable, so later favourite requests can
        // still be added.
        cleanSubscriptionsOnViewDrop.clear();
    }

    private void setupMap() {
        // Each call puts a new map fragment into map_container; commitAllowingStateLoss lets the
        // commit go through even after state was saved, and getMapAsync calls back into onMapReady
        // on this presenter.
        FragmentManager fm = activity.getSupportFragmentManager();
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        fm.beginTransaction().replace(R.id.map_container, mapFragment).commitAllowingStateLoss();
        mapFragment.getMapAsync(this);
    }

    public void navigateMeTo(Poi poi) {
        MapUtils.navigateToPoi(activity, poi);
    }

    private void showRouteDialog() {
        // Yes/no prompt naming the station's first address line; only the positive button
        // navigates.
        new SimpleErrorDialog.Builder(activity.getString(R.string.yes_no_dialog_map_text, "" + getPoi().addressLine1()))
                .title(activity.getString(R.string.yes_no_dialog_map_title))
                .onPositiveListener(activity.getString(R.string.yes_no_dialog_yes), () -> navigateMeTo(getPoi()))
                .negativeButtonText(activity.getString(R.string.yes_no_dialog_no))
                .show(activity);
    }

    public void onRouteButtonClick() {
        Car car = settingsManager.getSelectedCar();
        // Out of range only for a selected electric car whose maxRange value is below the station
        // distance in km; e.g. range 150 and distance 180 shows the warning, while no car, a
        // non-electric car or range 200 goes straight to the route dialog.
        if (car != null && car.isElectric() && car.maxRange().value() < getPoi().distanceInKm()) {
            showOutOfRangeDialog();
        } else {
            showRouteDialog();
        }
    }

    private void showOutOfRangeDialog() {
        // Same flow as the route dialog, but the positive button navigates despite the range
        // warning.
        new SimpleErrorDialog.Builder(activity.getString(R.string.dialog_out_of_range_message))
                .title(activity.getString(R.string.dialog_out_of_range_title))
                .onPositiveListener(activity.getString(R.string.dialog_out_of_range_navigate_anyway), () -> navigateMeTo(getPoi()))
                .negativeButtonText(activity.getString(R.string.dialog_out_of_range_cancel))
                .show(activity);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Gestures start disabled; setupMapFullScreen then enables zoom and, in fullscreen,
        // scrolling.
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        setupMapFullScreen(mapFullscreen);
        // In the small map, a tap on the map or the marker switches to fullscreen; returning true
        // from the marker listener consumes the click so the default marker behaviour does not
        // run.
        this.googleMap.setOnMapClickListener(x -> {
            if (!mapFullscreen) setupMapFullScreen(true);
        });
        this.googleMap.setOnMarkerClickListener((m) -> {
            if (!mapFullscreen) setupMapFullScreen(true);
            return true;
        });
        // moveCamera jumps without animation, though setupMapFullScreen above has already started
        // an animation to the same target.
        this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(poi.getPosition(), AppConsts.MAP_STATION_ZOOM));
        // Anchor 0.5, 0.5 centres the large column pin on the station position.
        this.googleMap.addMarker(new MarkerOptions()
                .position(poi.getPosition())
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(ResourceUtil.getMapPinForColumn(activity, ResourceUtil.PIN_SIZE_LARGE, poi.column())))).showInfoWindow();
        // Registered last so scale updates start once the camera is placed.
        this.googleMap.setOnCameraMoveListener(this);
        this.googleMap.setOnCameraIdleListener(this);
    }

    @Override
    public void onCameraIdle() {
        updateMapScaleView();
    }

    @Override
    public void onCameraMove() {
        updateMapScaleView();
    }

    /**
     * Called on every camera move and on idle, so the scale follows zoom and latitude during
     * gestures; it needs both googleMap and an attached view.
     */
    public void updateMapScaleView() {
        CameraPosition position = this.googleMap.getCameraPosition();
        getView().mapScaleView.update(position.zoom, position.target.latitude);
    }

    public void centerCameraToCurrentPoi() {
        // Requires onMapReady to have run.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(poi.getPosition(), AppConsts.MAP_STATION_ZOOM));
    }

    /**
     * Stores the flag so onSave persists it, tells the view to resize and recentres on the
     * station. Scrolling is allowed only in fullscreen, while zoom gestures are enabled in both
     * modes. Needs googleMap, so it must not be called before onMapReady.
     */
    public void setupMapFullScreen(boolean mapFullScreen) {
        this.mapFullscreen = mapFullScreen;
        getView().setupMapFullScreen(mapFullScreen);
        googleMap.getUiSettings().setScrollGesturesEnabled(mapFullScreen);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(poi.getPosition(), AppConsts.MAP_STATION_ZOOM));
    }

    public void openPhotoActivity(@NonNull String photoCode) {
        // Does nothing when poi is null or the column reports no photos.
        if (poi != null && poi.column().hasPhotos()) {
            Intent intent = new Intent(activity, PhotoActivity.class);
            intent.putExtra(Poi.class.getSimpleName(), poi);
            intent.putExtra("EXTRA_PHOTO_CODE", photoCode);
            activity.startActivity(intent);
        }
    }

    public void onOpenSessionActivity(ChargingPlug plug) {
        Intent intent = new Intent(activity, SessionActivity.class);
        intent.putExtra(Poi.class.getSimpleName(), poi);
        intent.putExtra(ChargingPlug.class.getSimpleName(), plug);
        // The transaction id is passed only when the column has one.
        if (poi.column().transactionId() != null)
            intent.putExtra("EXTRA_TRANSACTION_ID", poi.column().transactionId());
        activity.startActivity(intent);
    }

    public boolean isFullScreen() {
        return mapFullscreen;
    }

    public void onSendFeedback() {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        // Passes only the column, not the whole Poi.
        intent.putExtra(ChargingColumn.class.getSimpleName(), poi.column());
        activity.startActivity(intent);
    }

    public void toggleMapType() {
        // Normal switches to satellite; any other type, satellite included, switches back to
        // normal, and the view's control button is updated to match.
        int mapType = this.googleMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
        this.googleMap.setMapType(mapType);
        getView().setupMapTypeControlButton(mapType);

    }

    public void flagPoiAsFavorite() {
        // Fire-and-forget request; the result is only logged and errors are printed. The
        // subscription is kept in the composite so stopRefreshing can cancel it.
        Subscription sub = appDataProvider.flagAsFavorite(getPoi().code())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WsWrapper<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WsWrapper<Object> wrapper) {
                        Timber.d("Flagged as favorite: %s", getPoi().column().code());
                    }
                });
        cleanSubscriptionsOnViewDrop.add(sub);
    }

    public void unflagPoiAsFavorite() {
        // Mirror of flagPoiAsFavorite using the unflag request.
        Subscription sub = appDataProvider.unflagAsFavorite(getPoi().code())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WsWrapper<Object>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(WsWrapper<Object> wrapper) {
                        Timber.d("Unflagged as favorite: %s", getPoi().column().code());
                    }
                });
        cleanSubscriptionsOnViewDrop.add(sub);
    }

    public void requestColumnAvailability() {
        // Disposing the previous request first means only the latest availability request
        // delivers; dropView disposes it too.
        if (!requestColumnAvailabilityDisposable.isDisposed())
            requestColumnAvailabilityDisposable.dispose();
        // Uses RxJava 2 schedulers by full name because the RxJava 1 ones are imported; status and
        // message are only logged, and errors are logged at info level.
        requestColumnAvailabilityDisposable = appDataProvider.requestColumnAvailability(poi.code(), null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        result -> Timber.i(String.format("status: %s, message: %s", result.status, result.message())),
                        Timber::i
                );
    }
}
