package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.util.GuiUtils;
import com.talvabex.chargeandfuel.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Handle google map events/observables and become a clusters delegate for marker selection
 */

public class MapManager implements ClusterManager.OnClusterClickListener<Poi>
        , ClusterManager.OnClusterItemClickListener<Poi>, GoogleMap.OnMapClickListener
        , GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener
        , GoogleMap.OnMarkerClickListener {
    /**
     * Padding values are in pixels and go straight into CameraUpdateFactory.newLatLngBounds.
     */
    public static final int CAMERA_VIEWPORT_PADDING_SMALL = 10;
    public static final int CAMERA_VIEWPORT_PADDING_ZOOM_OUT = 150;
    public static final int GPS_RESULT_ZOOM_LEVEL = 11;
    public static final double REFRESH_RADIUS_TRESHOLD = 0.7;
    private static final float Z_INDEX_ON_TOP = 100;

    private final Context context;
    /**
     * Stays null until getClusterManager() first runs, which happens on the first updateMap,
     * camera idle or marker lookup.
     */
    private ClusterManager<Poi> clusterManager;
    private GoogleMap googleMap;
    @Nullable
    private Marker searchResultMarker;

    private PublishSubject<Cluster<Poi>> clusterPublishSubject = PublishSubject.create();
    private PublishSubject<Poi> clusterItemPublishSubject = PublishSubject.create();

    /**
     * Observable emitting map touch coordinates
     */
    private PublishSubject<Object> mapTouchPublishSubject = PublishSubject.create();

    /**
     * Observable emitting map drag end
     */
    private PublishSubject<Object> mapIdlePublishSubject = PublishSubject.create();

    /**
     * The marker click listener is not registered here. getClusterManager() registers it, so
     * marker clicks only reach this class once the cluster manager exists.
     */
    public MapManager(Context context, GoogleMap googleMap) {
        this.context = context;
        this.googleMap = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(true);

        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
    }

    /**
     * Observable for clusters click: multiple items marker
     */
    public Observable<Cluster<Poi>> clusterClickObservable() {
        return clusterPublishSubject.asObservable();
    }

    /**
     * Observable for marker click. Will emit the clicked {@link Poi}
     */
    public Observable<Poi> clusterItemClickObservable() {
        return clusterItemPublishSubject.asObservable();
    }

    /**
     * Observable for map touches (clicked LatLng or the camera move start reason)
     */
    public Observable<Object> mapTouchObservable() {
        return mapTouchPublishSubject.asObservable();
    }

    /**
     * Observable for map idle
     */

    public Observable<Object> mapIdleObservable() {
        return mapIdlePublishSubject.asObservable();
    }


    /**
     * Redraw markers permanently. Will remove all existing markers and add new.
     *
     * @param stations Stations to add on map as {@link Poi} with type for proper icons
     */
    public void updateMap(List<Poi> stations) {
        // Checked before clustering because ClusterManager cannot be built without a map.
        if (googleMap == null) {
            throw new RuntimeException("Not initialized with GoogleMap");
        }
        // getClusterManager() lazily creates the ClusterManager and returns it for batch updates
        getClusterManager().clearItems();
        getClusterManager().addItems(stations);
        getClusterManager().cluster();
    }


    public void placeSearchResultMarkerToPosition(final LatLng latLng) {
        // Removing the old marker keeps at most one search-result marker on the map.
        if (searchResultMarker != null) {
            searchResultMarker.remove();
        }

        final MarkerOptions searchResultMarkerOptions = new MarkerOptions()
                .position(latLng).icon(BitmapDescriptorFactory.fromBitmap(ResourceUtil.getBitmapFromVectorDrawable(context
                        , R.drawable.marker_search_result))).zIndex(Z_INDEX_ON_TOP);
        searchResultMarker = googleMap.addMarker(searchResultMarkerOptions);
    }

    public void zoomOutToIncludePoi(final LatLng latLng) {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLng);
        // If the map center is null, the bounds hold only the given point, and the camera just
        // frames that point.
        if (getMapCenter() != null) {
            builder.include(getMapCenter());
        }
        moveCameraToViewport(builder.build(), CAMERA_VIEWPORT_PADDING_ZOOM_OUT, true);
    }

    /**
     * Returns the cluster manager instance. If not initialized a new is created and returned.
     *
     * @return ClusterManager for batch updates
     */
    private ClusterManager<Poi> getClusterManager() {
        if (clusterManager == null) {
            clusterManager = new ClusterManager<>(context, googleMap);
            StationClusterRenderer stationClusterRenderer = new StationClusterRenderer(context, googleMap, clusterManager);
            clusterManager.setRenderer(stationClusterRenderer);
            clusterManager.setOnClusterClickListener(this);
            clusterManager.setOnClusterItemClickListener(this);

            googleMap.setOnMarkerClickListener(this);
        }
        return clusterManager;
    }

    /**
     * Returns the Google Map instance working on
     *
     * @return Google map or null
     */
    public GoogleMap map() {
        return googleMap;
    }


    /**
     * Set true while an animated moveCameraToLocation runs. The callback clears it when the
     * animation finishes or is cancelled.
     */
    private boolean isFocusingMarker = false;

    public boolean isFocusingMarker() {
        return isFocusingMarker;
    }

    public void markMarkerSelected(final Context context, @Nullable final Marker marker,  boolean selected) {
        // A null marker is ignored. The tag is cast to Poi, so a tagged marker must carry a Poi or
        // nothing.
        if (marker == null) return;

        Poi taggedPoi = ((Poi) marker.getTag());
        marker.setIcon(selected ?
                StationClusterRenderer.getIconSelectedDescriptor(context, taggedPoi)
                : StationClusterRenderer.getIconDescriptor(context, taggedPoi));
    }

    @Nullable
    public Marker getMarker(@NonNull Poi station) {
        // Linear scan over a copy of the rendered markers, matched by Poi.code(). Markers without
        // a tag are skipped. Returns null if none match.
        for (Marker marker : getMarkers()) {
            Poi markerData = (Poi) marker.getTag();
            if (markerData != null && station.code().equals(markerData.code())) {
                return marker;
            }
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onMapClick(LatLng latLng) {
        mapTouchPublishSubject.onNext(latLng);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // The reason is forwarded as an Integer, so programmatic camera moves also count as
        // touches here.
        mapTouchPublishSubject.onNext(reason);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cluster manager acts as a delegate for simulating onClusterItem click
        return getClusterManager().onMarkerClick(marker);
    }

    @Override
    public void onCameraIdle() {
        // Let the cluster manager re-cluster for the new camera position
        getClusterManager().onCameraIdle();
        mapIdlePublishSubject.onNext(new Object());
    }

    @Override
    public boolean onClusterItemClick(Poi poi) {
        clusterItemPublishSubject.onNext(poi);
        // Returning false lets the map's default marker-click handling run as well.
        return false;
    }

    @Override
    public boolean onClusterClick(Cluster<Poi> cluster) {
        // At zoom 16 or closer the cluster is emitted as a selection. Below that, the camera is
        // fitted to the cluster's items, with 48dp padding on each edge.
        if (googleMap.getCameraPosition().zoom >= 16.0f) {
            clusterPublishSubject.onNext(cluster);
            return true;
        } else {
            final LatLngBounds.Builder builder = LatLngBounds.builder();
            if (cluster != null && cluster.getItems() != null) {
                for (Poi item : cluster.getItems()) {
                    builder.include(item.getPosition());
                }
                //todo: read padding from dimens
                int padding = GuiUtils.dpToPx(48);
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
                return true;
            }
            // Reached only for a null cluster or null items. The click is not consumed.
            return false;
        }
    }



    /**
     * Get visible radius from center of the map. This is good to decide which markers to load
     * (even if viewport is more extended because of viewport vertical aspect ratio)
     *
     * @return visible radius from center to whole top of the viewport
     */
    float getMapVisibleRadius() {
        // Measures from the bounds center north to the top edge at the same longitude. With a
        // north edge at 48.2° and a center at 48.0°, the result is about 22 km.
        final VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
        final Location topMiddleLocation = new Location("top-middle");
        topMiddleLocation.setLatitude(visibleRegion.latLngBounds.northeast.latitude);
        topMiddleLocation.setLongitude(visibleRegion.latLngBounds.getCenter().longitude);

        Location centerLocation = new Location("center");
        centerLocation.setLatitude(visibleRegion.latLngBounds.getCenter().latitude);
        centerLocation.setLongitude(visibleRegion.latLngBounds.getCenter().longitude);

        return centerLocation.distanceTo(topMiddleLocation);
    }

    private ArrayList<Marker> getMarkers() {
        return new ArrayList<>(getClusterManager().getMarkerCollection().getMarkers());
    }

    public VisibleRegion getVisibleRegion() {
        return googleMap.getProjection().getVisibleRegion();
    }

    /**
     * Uses a list of stations and determines which ones are in the visible region of the map.
     *
     * @param stationList a list with {@link Poi} from which each one is inspected.
     * @return list of points
     */
    public List<Poi> getVisibleRegionPois(@NonNull List<Poi> stationList) {
        // Tests against the rectangular latLngBounds, not the exact visible quadrilateral. With a
        // tilted or rotated camera, a few stations outside the view can be included. An empty
        // input gives an empty list.
        final VisibleRegion visibleRegion = getVisibleRegion();
        final List<Poi> visibleStations = new ArrayList<>();
        for (final Poi station : stationList) {
            if (visibleRegion.latLngBounds.contains(station.getPosition())) {
                visibleStations.add(station);
            }
        }
        return visibleStations;
    }

    /**
     * Get map viewport center coordinates calculated by camera position. (GoogleMap.CameraPosition.target)
     *
     * @return center position of map viewport
     */
    @Nullable
    public LatLng getMapCenter() {
        return googleMap != null ? googleMap.getCameraPosition().target : null;
    }

    /**
     * Get CameraPosition on map.
     *
     * @return current camera position
     */
    @Nullable
    public CameraPosition getCameraPosition() {
        return googleMap != null ? googleMap.getCameraPosition() : null;
    }


    /**
     * Move camera to the given camera position.
     */
    public void moveCameraToLocation(CameraPosition cameraPosition) {
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Move camera to center a certain LatLng on the map.
     *
     * @param latLng preferred location to center
     */
    public void moveCameraToLocation(LatLng latLng) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Move camera to a certain LatLng on the map.
     *
     * @param latLng  preferred location to center
     * @param animate <code>true</code> indicates moving with a slides animation.
     */
    public void moveCameraToLocation(LatLng latLng, boolean animate) {
        // The current zoom is truncated to an int, so 14.7 becomes 14 and the camera may zoom out
        // slightly.
        moveCameraToLocation(latLng, animate, (int) googleMap.getCameraPosition().zoom);
    }

    private GoogleMap.CancelableCallback markerFocusingFinishedCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
            isFocusingMarker = false;
        }

        @Override
        public void onCancel() {
            isFocusingMarker = false;
        }
    };

    public void moveCameraToLocation(@Nullable final LatLng latLng, @NonNull final boolean animate, @NonNull final int zoomLevel) {
        // A null target shows the relocate error toast and leaves the camera unchanged.
        if (latLng == null) {
            Toast.makeText(context, R.string.relocate_error_message, Toast.LENGTH_SHORT).show();
            return;
        }

        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        if (animate) {
            // Set before the animation starts, so isFocusingMarker() is already true while the
            // camera moves over 300 ms.
            isFocusingMarker = true;
            googleMap.animateCamera(cameraUpdate, 300, markerFocusingFinishedCallback);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Move camera to a certain LatLng on the map with a zoomLevel.
     *
     * @param latLng    preferred location to center
     * @param zoomLevel an int value specifying the desired zoom level
     */
    public void moveCameraToLocation(LatLng latLng, int zoomLevel) {
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**
     * Zooms the camera to fit the bounds provided.
     *
     * @param latLngBounds The LatLngBounds to fit within the viewport.
     */
    public void moveCameraToViewport(LatLngBounds latLngBounds) {
        moveCameraToViewport(latLngBounds, CAMERA_VIEWPORT_PADDING_SMALL, false);
    }


    /**
     * Zooms the camera to fit the provided {@link LatLngBounds} within the viewport.
     *
     * @param bounds  The LatLngBounds to fit within the viewport.
     * @param padding size in pixels of inset margin.
     */
    public void moveCameraToViewport(LatLngBounds bounds, int padding, boolean useAnimation) {
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        if (useAnimation) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Sets the map type to normal, hybrid or satellite.
     *
     * @param mapType map type to set
     */
    public void setMapType(int mapType) {
        googleMap.setMapType(mapType);
    }

    /**
     * Return the current set map type.
     *
     * @return current map type
     */
    public int getMapType() {
        return googleMap.getMapType();
    }
}
