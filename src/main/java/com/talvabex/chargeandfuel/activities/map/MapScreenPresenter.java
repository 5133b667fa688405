/*
 * Drives the map screen: takeView attaches a MapScreenView and requests the Google map, and
 * onMapReady wraps it in a MapManager and routes its cluster, marker, touch and idle events to
 * private handlers. When the camera settles, onMapIdle hands the visible stations to the
 * StationListPresenter and starts a new load through loadStations once the camera has moved far
 * enough from the last load centre. updateNewStations then applies the results to the markers, the
 * list and the zoom-out control. The handlers share loadedPOIs, selectedPoi and the last refresh
 * centre and radius. A null mapManager means either that the map is not ready yet or that dropView
 * has run; dropView also cancels the load and the event subscriptions.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.Task;
import com.google.maps.android.SphericalUtil;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.BasePresenter;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity;
import com.talvabex.chargeandfuel.activities.contact.ContactActivity;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.filter.FilterActivity;
import com.talvabex.chargeandfuel.activities.legal.LegalActivity;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListPresenter;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.activities.web_activity.WebContentType;
import com.talvabex.chargeandfuel.activities.widget.LocationUtilFragment;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.StationListResult;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;
import com.talvabex.chargeandfuel.util.LocationUtils;
import com.talvabex.chargeandfuel.util.MapUtils;
import com.talvabex.chargeandfuel.util.MyAndroidHelper;
import com.talvabex.chargeandfuel.widget.RatingDialog;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

/**
 * Acts as its own map-ready callback, toolbar menu listener and drawer listener, so takeView and
 * onMapReady register this instance directly instead of creating separate listener objects.
 */
@ActivityScope
public class MapScreenPresenter extends BasePresenter<MapScreenView>
        implements OnMapReadyCallback,
        Toolbar.OnMenuItemClickListener,
        NavigationView.OnNavigationItemSelectedListener {
    /**
     * Used only for the station query in loadStations; appDataProvider below serves the
     * selected-car lookup and the logout cleanup.
     */
    @Inject
    AppDataProvider provider;
    @Inject
    AppDataProvider appDataProvider;
    @Inject
    SessionManager sessionManager;
    @Inject
    SettingsManager settingsManager;
    @Inject
    StationListPresenter stationListPresenter;
    @Inject
    LastSearchLocationProvider lastSearchLocationProvider;
    @Inject
    SearchFilterProvider searchFilterProvider;
    @Inject
    CurrentLocationProvider currentLocationProvider;
    @Inject
    BaseActivity activity;
    @Inject
    Application application;

    /**
     * Holds the last non-empty station result in server order. It stays null until the first such
     * result, and an empty result does not replace it. Its first element drives the zoom-out
     * control, and its order defines next and previous in the bottom sheet.
     */
    private List<Poi> loadedPOIs;
    /**
     * Holds the station whose marker is highlighted and whose details the bottom sheet shows. It
     * is matched against loadedPOIs by code() rather than by reference, so it still matches after
     * a reload that returns the same station.
     */
    private Poi selectedPoi;
    private GeoDataClient geoDataClient;
    /**
     * Stays null until onMapReady and becomes null again in dropView; the methods that check it
     * treat null as "no map".
     */
    private MapManager mapManager;
    /**
     * Set when the user asks for their location before any fix is known; onLocationResult serves
     * the request once a fix arrives and then clears it.
     */
    private boolean myLocationRequestedFromUser;
    /**
     * Set by setPlaceResult so that an empty result from an address search shows a toast; it is
     * cleared right after that toast is shown.
     */
    private boolean loadingStationsFromGooglePlacesResult = false;
    /**
     * Lets only the first GPS fix move the camera, so later fixes do not pull the view away from
     * where the user has panned.
     */
    private boolean gotFirstLocationUpdate = false;
    /**
     * Centre of the last applied station load; together with lastRefreshRadius it decides in
     * onMapIdle whether the camera has moved far enough to reload.
     */
    private LatLng lastRefreshLocation;
    private int lastRefreshRadius;
    /**
     * Holds the map event subscriptions made in onMapReady. dropView calls clear() on it, which
     * unsubscribes them but leaves the composite usable for the next map.
     */
    private CompositeSubscription cleanSubscriptionsOnViewDrop = new CompositeSubscription();
    /**
     * Starts as an empty subscription so that cancelStationLoad has something to check before the
     * first load.
     */
    private Subscription loadStationsSubscription = Subscriptions.empty();
    /**
     * Starts empty so that dropView can dispose it even when takeView never started a car lookup.
     */
    private Disposable selectedCarDisposable = Disposables.empty();
    /**
     * Package-visible so that the screen can hand in a camera position; when it is set, onMapReady
     * restores it in preference to the user's location.
     */
    CameraPosition savedCameraPosition;

    @Inject
    public MapScreenPresenter() {
        Timber.d("New MapScreenPresenter");
    }

    /**
     * Navigation always targets selectedPoi, the station currently shown in the bottom sheet.
     */
    public void navigateToPoi() {
        AnalyticsHelper.logEvent("Misc", "navigate", "mapScreen");
        MapUtils.navigateToPoi(this.activity, this.selectedPoi);
    }

    /**
     * Opens the download page through an ACTION_VIEW intent, so whatever app handles web links
     * shows it.
     */
    public void downloadNewApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.provider.example/mobility-services/app.html#download"));
        activity.startActivity(intent);
    }

    /**
     * Receives an ArrayList copy of the cluster's items, which onMapReady builds from the cluster.
     */
    private void onClusterClick(ArrayList<Poi> items) {
        activity.showDialogFragmentIfNotAny(ClusterPickerDialog.newInstance(items));
    }

    /**
     * Unhighlights the previous marker, highlights the tapped one and animates the camera to it.
     * isFirst and isLast compare the tapped code with the ends of loadedPOIs. For example, with
     * codes A, B, C, tapping C gives isFirst false and isLast true.
     */
    private void onClusterItemClick(Poi poi) {
        if (selectedPoi != null) {
            mapManager.markMarkerSelected(activity, mapManager.getMarker(selectedPoi), false);
        }
        mapManager.markMarkerSelected(activity, mapManager.getMarker(poi), true);
        mapManager.moveCameraToLocation(poi.getPosition(), true);
        boolean isFirst = false;
        boolean isLast = false;
        // An empty list leaves both flags false instead of failing in get(0).
        if (!loadedPOIs.isEmpty()) {
            isFirst = loadedPOIs.get(0).code().equals(poi.code());
            isLast = loadedPOIs.get(loadedPOIs.size() - 1).code().equals(poi.code());
        }
        getViewOrThrow().showBottomSheetPoiInfo(poi, isFirst, isLast);
        // selectedPoi is updated only after the old marker has been unhighlighted above, because
        // that step reads the previous value.
        selectedPoi = poi;
    }

    /**
     * A touch hides the bottom sheet unless MapManager reports that it is focusing a marker.
     * selectedPoi is kept, so openSelectedPoiDetails and the next and previous buttons still refer
     * to it.
     */
    private void onMapTouch() {
        Timber.d("onMapTouch()");
        updateMapScaleView();

        if (getViewOrThrow().isPoiInfoBottomSheetShown() && !mapManager.isFocusingMarker()) {
            getViewOrThrow().hidePoiInfoBottomSheet();
            if (selectedPoi != null) {
                mapManager.markMarkerSelected(activity, mapManager.getMarker(selectedPoi), false);
            }
        }
    }

    /**
     * Called when the camera stops moving. The condition below groups as lastRefreshLocation ==
     * null || (sheet hidden && distance > radius × REFRESH_RADIUS_TRESHOLD && no favorites
     * filter). So the first load ignores both the sheet and the favorites filter. For example,
     * after a load with a radius of 10000, the camera must move more than 10000 ×
     * REFRESH_RADIUS_TRESHOLD metres from the last centre before another load starts.
     */
    private void onMapIdle() {
        Timber.d("onMapIdle()");
        LatLng cameraCenterPosition = mapManager.getMapCenter();

        if (mapManager != null && loadedPOIs != null) {
            List<Poi> visiblePOIs = mapManager.getVisibleRegionPois(loadedPOIs);
            stationListPresenter.loadPois(visiblePOIs);
        }

        // The distance falls back to 0 when no load has been applied yet; in that case the
        // lastRefreshLocation == null check below starts the load anyway.
        double distanceToLastRefreshCenter = (mapManager != null && lastRefreshLocation != null) ? SphericalUtil.computeDistanceBetween(cameraCenterPosition, lastRefreshLocation) : 0;

        // The radius query is set from the current visible radius, truncated to an int, before any
        // load starts, so the query matches the area on screen.
        searchFilterProvider.searchFilter().setRadiusQuery((int) mapManager.getMapVisibleRadius());

        if (lastRefreshLocation == null ||
                (getViewOrThrow().isPoiInfoBottomSheetHidden() &&
                        distanceToLastRefreshCenter > lastRefreshRadius * MapManager.REFRESH_RADIUS_TRESHOLD) &&
                        !searchFilterProvider.searchFilter().hasFavorites()) {
            loadStations(cameraCenterPosition);
        }

        updateMapScaleView();
    }

    /**
     * Attaches the view and resets any pending location request, then asks for the map (onMapReady
     * runs later). It restores the saved address text and shows the one-time dialogs. It also
     * creates the GeoDataClient that both the autocomplete adapter and onPlacePredictionSelected
     * rely on.
     */
    @Override
    public void takeView(MapScreenView view) throws NullPointerException {
        super.takeView(view);
        Timber.d("takeView %s", view.getClass().getSimpleName());
        myLocationRequestedFromUser = false;

        view.getNavigationView().setNavigationItemSelectedListener(this);

        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMapAsync(this);

        if (searchFilterProvider.searchFilter().hasAddress()) {
            view.setAddress(searchFilterProvider.searchFilter().address());
        }

        if (settingsManager.shouldShowRateDialog()) {
            activity.showDialogFragmentIfNotAny(RatingDialog.newInstance());
        }

        // The popup is marked as shown right after it is displayed, so it appears only once.
        if (settingsManager.shouldShowPhase1PopupDialog()) {
            view.showNewAppDialog();
            settingsManager.setPhase1PopupDialogShown();
        }

        // When no car is stored, the selected car is fetched on the io scheduler and stored on the
        // main thread. Failures are only logged, and dropView disposes the request.
        if (!settingsManager.hasSelectedCar()) {
            selectedCarDisposable = appDataProvider.getSelectedCar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(carWsWrapper -> {
                        if (carWsWrapper.isOkAndHasResult())
                            settingsManager.setSelectedCar(carWsWrapper.data);
                    }, Timber::w);
        }

        geoDataClient = Places.getGeoDataClient(activity, null);

        view.initAutocompleteAdapter(geoDataClient);
    }

    /**
     * Wraps the ready map and subscribes to its events, then places the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Timber.d("onMapReady()");
        mapManager = new MapManager(activity, googleMap);

        // The cluster's items are copied into an ArrayList, the list type that
        // ClusterPickerDialog.newInstance takes.
        Subscription clusterClick = mapManager.clusterClickObservable()
                .subscribe(clusterItemCluster -> onClusterClick(new ArrayList<>(clusterItemCluster.getItems())), Timber::e);

        Subscription clusterItemClick = mapManager.clusterItemClickObservable()
                .subscribe(this::onClusterItemClick, Timber::e);

        Subscription mapTouch = mapManager.mapTouchObservable()
                .subscribe(touch -> onMapTouch(), Timber::e);

        Subscription mapIdle = mapManager.mapIdleObservable()
                .subscribe(idle -> onMapIdle(), Timber::e);

        // All four subscriptions go into the composite so that dropView can end them together.
        cleanSubscriptionsOnViewDrop.addAll(clusterClick, clusterItemClick, mapTouch, mapIdle);

        // The my-location layer is enabled here only when fine location is granted; otherwise
        // onLocationResult enables it when the first fix arrives.
        final boolean hasLocationPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (hasLocationPermission) {
            googleMap.setMyLocationEnabled(true);
        }

        // The camera start position is chosen in this order: a saved position, then the known
        // current location at GPS zoom, then a fixed overview at zoom 6. A toast appears only when
        // permission is granted but no fix has come in yet. Exceptions from the camera moves are
        // logged and not rethrown.
        try {
            if (savedCameraPosition != null) {
                Timber.d("moveToSavedPosition");
                mapManager.moveCameraToLocation(savedCameraPosition);
            } else if (currentLocationProvider.currentLocation() != null) {
                mapManager.moveCameraToLocation(currentLocationProvider.currentLocation(), MapManager.GPS_RESULT_ZOOM_LEVEL);
            } else {
                if (!gotFirstLocationUpdate && hasLocationPermission) {
                    Toast.makeText(activity, R.string.map_locating_user, Toast.LENGTH_SHORT).show();
                }

                // No location known yet: fall back to a fixed overview position
                mapManager.moveCameraToLocation(new LatLng(51.2063249, 10.0455652), 6);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    /**
     * position is the centre of the query, while distances are measured from the user's location
     * when it is known and from position otherwise. The subscriber runs on the main thread. On an
     * ok result it records position as the last searched location and applies the data; a server
     * message becomes a dialog; anything else shows a general error.
     */
    public void loadStations(@NonNull LatLng position) {
        getViewOrThrow().showLoadingWidget();
        LatLng searchLocation;
        if (currentLocationProvider.currentLocation() != null) {
            searchLocation = currentLocationProvider.currentLocation();
        } else {
            searchLocation = position;
        }

        // Cancelling before reassigning means only the latest request can deliver results, so a
        // slower older response cannot overwrite newer stations.
        cancelStationLoad();
        loadStationsSubscription = provider.chargingStationsWithDistance(position, searchFilterProvider.searchFilter(), searchLocation)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WsWrapper<List<Poi>>>() {
                    @Override
                    public void onCompleted() {
                        Timber.d("onCompleted");

                        // Hides the loading widget only while a view is attached, so the callback
                        // does nothing to a dropped view.
                        if (hasView())
                            getViewOrThrow().hideLoadingWidget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (hasView())
                            getViewOrThrow().hideLoadingWidget();

                        Timber.d("onError");
                        activity.showGeneralError();
                        Timber.i(e);
                    }

                    @Override
                    public void onNext(WsWrapper<List<Poi>> wrapper) {
                        Timber.d("onNext");
                        if (wrapper.isOkAndHasResult()) {
                            lastSearchLocationProvider.setLastSearchedLocation(position);
                            updateNewStations(new StationListResult(wrapper.data, position));
                        } else if (wrapper.hasMessage()) {
                            activity.showDialogWithMessage(wrapper.message);
                        } else {
                            activity.showGeneralError();
                        }
                    }
                });
    }

    /**
     * An empty result keeps the previous loadedPOIs and markers, and only hides the zoom-out
     * control. A non-empty result replaces loadedPOIs, but the markers, the list and the refresh
     * centre and radius change only while a map exists.
     */
    private void updateNewStations(StationListResult listResult) {
        Timber.d("onNewStations");
        if (!hasView()) return;

        if (listResult.data.isEmpty()) {
            getViewOrThrow().hideZoomOutToClosestPoiControl();

            if (loadingStationsFromGooglePlacesResult) {
                // The toast uses the application context rather than the activity.
                Toast.makeText(application, activity.getString(R.string.error_dialog_no_station_message), Toast.LENGTH_SHORT).show();
                loadingStationsFromGooglePlacesResult = false;
            }
        } else {
            loadedPOIs = listResult.data;

            if (mapManager != null) {
                List<Poi> visiblePOIs = mapManager.getVisibleRegionPois(loadedPOIs);
                stationListPresenter.loadPois(visiblePOIs);

                mapManager.updateMap(loadedPOIs);
                updateMapScaleView();
                // The refresh centre is the query position, which the camera may have left while
                // the load ran. onMapIdle measures against this when deciding to reload.
                lastRefreshLocation = listResult.position;
                lastRefreshRadius = searchFilterProvider.searchFilter().getRadiusQuery();

                // A positive increasedRadiusOfTheSearchbase on the first station shows the
                // control, which onZoomOutToClosestPoiClick uses to bring that station into view.
                if (loadedPOIs.get(0).increasedRadiusOfTheSearchbase() > 0)
                    getViewOrThrow().showZoomOutToClosestPoiControl();
                else
                    getViewOrThrow().hideZoomOutToClosestPoiControl();
            }
        }
    }

    /**
     * Picks the reload centre in this order: the map centre, then the last searched location. If
     * neither is known, it only moves toward the user's location and starts no load itself.
     */
    public void refreshStationData() {
        LatLng lastCenter = mapManager != null ? mapManager.getMapCenter() : null;
        if (lastCenter != null) {
            loadStations(lastCenter);
        } else {
            LatLng lastLocation = lastSearchLocationProvider.getLastSearchedLocation();
            if (lastLocation != null) {
                loadStations(lastLocation);
            } else {
                moveCameraToMyLocation();
            }
        }
    }

    /**
     * The request flag is set only when no fix is known, so onLocationResult moves the camera once
     * the fix arrives.
     */
    public void onMyLocationButtonClick() {
        if (currentLocationProvider.currentLocation() == null) {
            myLocationRequestedFromUser = true;
        }

        moveCameraToMyLocation();
    }

    /**
     * Asks the LocationUtilFragment, found under its class name as tag, for fresh updates. It then
     * moves the camera if both the map and a location exist; otherwise it shows a toast only when
     * the user asked.
     */
    public void moveCameraToMyLocation() {
        Timber.d("moveCameraToMyLocation()");
        LocationUtilFragment fragment = (LocationUtilFragment) activity.getSupportFragmentManager().findFragmentByTag(LocationUtilFragment.class.getName());
        if (fragment != null) {
            fragment.startLocationUpdatesOnDemand();
        }

        LatLng currentLocation = currentLocationProvider.currentLocation();
        if (mapManager != null && currentLocation != null) {
            mapManager.moveCameraToLocation(currentLocation, MapManager.GPS_RESULT_ZOOM_LEVEL);
        } else if (myLocationRequestedFromUser) {
            Toast.makeText(activity, R.string.map_locating_user, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves the chosen prediction through the geoDataClient created in takeView. On success it
     * uses the first place and releases the buffer only after setPlaceResult has read it. A
     * failure is only logged.
     */
    public void onPlacePredictionSelected(SearchPrediction item) {
        AnalyticsHelper.logEvent("Misc", "addressSelected");
        MyAndroidHelper.hideSoftKeyboard(activity);

        final String placeId = item.getPlaceId();

        final Task<PlaceBufferResponse> placeResult = geoDataClient.getPlaceById(placeId);

        placeResult.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                PlaceBufferResponse places = task.getResult();
                final Place place = places.get(0);
                setPlaceResult(place);
                places.release();
            } else {
                Timber.i("Place not found.");
            }
        });
    }

    /**
     * The flag is set before loadStations so that updateNewStations can tell that an empty result
     * came from this search. The viewport is stored for the reposition menu item, and the address
     * is saved in the filter and on disk before the load starts.
     */
    public void setPlaceResult(@NonNull Place place) {
        loadingStationsFromGooglePlacesResult = true;
        settingsManager.setLastSearchViewport(place.getViewport());

        searchFilterProvider.searchFilter().setAddress(place.getAddress().toString());
        searchFilterProvider.saveToDisk();

        loadStations(place.getLatLng());

        getViewOrThrow().setAddress(place.getAddress().toString());
        getViewOrThrow().hideAutocompleteDropDown();

        // The camera move and the search marker need the map; the load and the address text above
        // do not.
        if (mapManager != null) {
            mapManager.moveCameraToViewport(place.getViewport());
            mapManager.placeSearchResultMarkerToPosition(place.getLatLng());
        }
    }

    /**
     * Does nothing after dropView. If the my-location layer is still off, the update only turns it
     * on and returns, so that update neither counts as the first fix nor serves a pending request.
     */
    @SuppressLint("MissingPermission")
    public void onLocationResult(@NonNull Location location) {
        if (mapManager == null) // destroyed
            return;

        if (mapManager.map() != null && !mapManager.map().isMyLocationEnabled()) {
            mapManager.map().setMyLocationEnabled(true);
            return;
        }

        // Only the first counted fix moves the camera; gotFirstLocationUpdate is set just after.
        if ((!gotFirstLocationUpdate)) {
            mapManager.moveCameraToLocation(LocationUtils.toLatLng(location), MapManager.GPS_RESULT_ZOOM_LEVEL);
        }

        gotFirstLocationUpdate = true;

        if (myLocationRequestedFromUser) {
            moveCameraToMyLocation();
            myLocationRequestedFromUser = false;
        }
    }

    /**
     * Finds selectedPoi in loadedPOIs by code and steps to the next station, wrapping from the
     * last to the first. For example, with codes A, B, C and C selected, A becomes selected. The
     * new marker is highlighted before the old one is unhighlighted. If the selected code is no
     * longer in the list, nothing changes. loadedPOIs and selectedPoi must be non-null.
     */
    public void onBottomSheetNextPoiClick() {
        if (loadedPOIs.size() <= 1) {
            return;
        }

        for (int i = 0; i < loadedPOIs.size(); i++) {
            Poi currentPoi = loadedPOIs.get(i);
            Marker currentMarker = mapManager.getMarker(currentPoi);
            if (currentPoi.code().equals(selectedPoi.code())) {
                Poi newPoi;
                Marker newMarker;
                if (i + 1 < loadedPOIs.size()) {
                    newPoi = loadedPOIs.get(i + 1);
                    newMarker = mapManager.getMarker(newPoi);
                } else {
                    newPoi = loadedPOIs.get(0);
                    newMarker = mapManager.getMarker(newPoi);
                }

                mapManager.markMarkerSelected(activity, newMarker, true);
                mapManager.markMarkerSelected(activity, currentMarker, false);

                selectedPoi = newPoi;
                getViewOrThrow().showBottomSheetPoiInfo(selectedPoi, i + 1 == loadedPOIs.size(), i + 1 == loadedPOIs.size() - 1);
                mapManager.moveCameraToLocation(selectedPoi.getPosition(), true);

                break;
            }
        }
    }

    /**
     * Mirrors the next button but steps backwards, wrapping from the first station to the last.
     * For example, with codes A, B, C and A selected, C becomes selected. With zero or one station
     * there is nothing to step to.
     */
    public void onBottomSheetPreviousPoiClick() {
        if (loadedPOIs.size() <= 1) {
            return;
        }

        for (int i = 0; i < loadedPOIs.size(); i++) {
            Poi currentPoi = loadedPOIs.get(i);
            Marker currentMarker = mapManager.getMarker(currentPoi);
            if (currentPoi.code().equals(selectedPoi.code())) {
                Poi newPoi;
                Marker newMarker;
                if (i == 0) {
                    newPoi = loadedPOIs.get(loadedPOIs.size() - 1);
                    newMarker = mapManager.getMarker(newPoi);
                } else {
                    newPoi = loadedPOIs.get(i - 1);
                    newMarker = mapManager.getMarker(newPoi);
                }

                mapManager.markMarkerSelected(activity, newMarker, true);
                mapManager.markMarkerSelected(activity, currentMarker, false);

                selectedPoi = newPoi;
                getViewOrThrow().showBottomSheetPoiInfo(selectedPoi, i - 1 == 0, i == 0);
                mapManager.moveCameraToLocation(selectedPoi.getPosition(), true);

                break;
            }
        }
    }

    /**
     * Only unhighlights the marker; selectedPoi is kept for a later selection or details request.
     */
    public void onBottomSheetHidden() {
        if (selectedPoi == null) return;

        Marker selectedMarker = mapManager.getMarker(selectedPoi);
        mapManager.markMarkerSelected(activity, selectedMarker, false);
    }

    private void openSelectCarActivity() {
        activity.startActivity(new Intent(activity, SelectCarActivity.class));
    }

    /**
     * Does nothing when no station is selected.
     */
    public void openSelectedPoiDetails() {
        if (selectedPoi != null) {
            openSelectedPoiDetails(selectedPoi);
        }
    }

    /**
     * The progress dialog receives the station's column code and its distance.
     */
    public void openSelectedPoiDetails(Poi poi) {
        activity.showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance(poi.column().code(), poi.distance()));
    }

    /**
     * Switches between normal and satellite; any other type, for example MAP_TYPE_TERRAIN, becomes
     * normal.
     */
    public void toggleMapType() {
        AnalyticsHelper.logEvent("Misc", "mapType", "mainMap");
        if (mapManager.map() == null) {
            Timber.d("Map is null");
            return;
        }

        int currentType = mapManager.getMapType();
        int newMapType = currentType == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
        mapManager.setMapType(newMapType);
        getViewOrThrow().setupMapTypeControlButton(newMapType);
    }

    public void openFeedback() {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    public void openChargingSessions() {
        activity.startActivity(new Intent(activity, SessionListActivity.class));
    }

    /**
     * The scale needs both the zoom and the latitude, because metres per pixel on the map's Web
     * Mercator projection depend on latitude as well as zoom.
     */
    public void updateMapScaleView() {
        if (mapManager == null) return;

        CameraPosition cameraPosition = mapManager.getCameraPosition();
        if (cameraPosition != null && hasView()) {
            getViewOrThrow().mapScaleView.update(cameraPosition.zoom, cameraPosition.target.latitude);
        }
    }

    /**
     * Reposition returns to the viewport that setPlaceResult last stored, and does nothing when
     * none is stored or no map exists. Both handled items return true; any other item returns
     * false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.option_filter:
                activity.startActivity(new Intent(activity, FilterActivity.class));
                return true;
            case R.id.option_reposition:
                AnalyticsHelper.logEvent("Misc", "mapReposition", "mainMap");
                LatLngBounds viewport = settingsManager.getLastSearchViewport();
                if (mapManager != null && mapManager.map() != null) {
                    if (viewport != null) {
                        mapManager.moveCameraToViewport(viewport);
                    }
                }
                return true;
        }

        return false;
    }

    /**
     * Each id is tested separately and the method always returns true. Logout clears the session
     * and deletes the instance id, then opens the login screen and finishes this activity so that
     * the user cannot go back to the map.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.drawer_menu_map) {
            AnalyticsHelper.logEvent("Menu", "openMap");
            getViewOrThrow().closeDrawer();
        }

        if (id == R.id.drawer_menu_charging_sessions) {
            AnalyticsHelper.logEvent("Menu", "openChargingSessions");
            openChargingSessions();
        }

        if (id == R.id.drawer_menu_feedback) {
            AnalyticsHelper.logEvent("Menu", "openFeedback");
            openFeedback();
        }

        if (id == R.id.drawer_menu_select_car) {
            openSelectCarActivity();
        }

        if (id == R.id.drawer_menu_contact) {
            AnalyticsHelper.logEvent("Menu", "openContacts");
            Intent intent = new Intent(activity, ContactActivity.class);
            activity.startActivity(intent);
        }

        if (id == R.id.drawer_menu_faq) {
            AnalyticsHelper.logEvent("Menu", "openFAQ");
            WebActivity.startActivity(activity, WebContentType.ACCOUNT_FAQ);
        }

        if (id == R.id.drawer_menu_legal) {
            AnalyticsHelper.logEvent("Menu", "openLegal");
            activity.startActivity(new Intent(activity, LegalActivity.class));
        }

        if (id == R.id.drawer_menu_logout) {
            AnalyticsHelper.logEvent("Misc", "loggedOut");
            sessionManager.logout();
            appDataProvider.deleteFirebaseInstanceId();

            // Redirect to login
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
        }

        return true;
    }

    /**
     * Clears mapManager first, so handlers that check it stop acting. It then cancels the pending
     * load, unsubscribes the map events and disposes the car lookup before detaching the view.
     */
    @Override
    public void dropView(MapScreenView view) {
        Timber.d("dropView(%s)", view.toString());
        mapManager = null;
        cancelStationLoad();
        cleanSubscriptionsOnViewDrop.clear();
        selectedCarDisposable.dispose();
        super.dropView(view);
    }

    /**
     * Unsubscribes only if the subscription is still active.
     */
    private void cancelStationLoad() {
        if (!loadStationsSubscription.isUnsubscribed())
            loadStationsSubscription.unsubscribe();
    }

    /**
     * Returns null before onMapReady or after dropView, when no map exists.
     */
    CameraPosition getCurrentCameraPosition() {
        if (mapManager == null) {
            return null;
        }
        return mapManager.getCameraPosition();
    }

    /**
     * Zooms out until the first station of the last result is in view; this pairs with the control
     * that updateNewStations shows. loadedPOIs must be non-null.
     */
    public void onZoomOutToClosestPoiClick() {
        if (loadedPOIs.isEmpty() || mapManager == null) {
            return;
        }

        Poi firstPoi = loadedPOIs.get(0);
        LatLng latLng = firstPoi.getPosition();
        mapManager.zoomOutToIncludePoi(latLng);
    }
}
