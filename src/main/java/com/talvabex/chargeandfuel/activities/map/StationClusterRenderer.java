package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.util.ResourceUtil;

import java.util.HashMap;

/**
 * ClusterRenderer for the GoogleMap
 * This class uses an HashMap of Icons which are already instantiated to optimize setting the icon on the Markers
 * Since only a limited amount of icons exists this speeds up the generation of the Markers significantly.
 *
 */
public class StationClusterRenderer extends CustomClusterRenderer<Poi> {
    /**
     * A value of 2 leaves a lone pin unclustered while any two nearby stations can merge into one
     * cluster marker.
     */
    private final int minClusterSize = 2;

    Context context;

    public StationClusterRenderer(Context context, GoogleMap googleMap, ClusterManager<Poi> clusterManager) {
        super(context, googleMap, clusterManager);
        this.context = context;

        setMinClusterSize(minClusterSize);
    }

    // cache of already created marker icons, keyed by their drawing-relevant properties
    private static final String MAP_KEY_SELECTED = "selected";
    /**
     * Static, so it is shared by every renderer and by both descriptor methods. It is never
     * cleared and grows by one entry per distinct key.
     */
    public static HashMap<String, BitmapDescriptor> icons = new HashMap<>();

    @Override
    protected void onBeforeClusterItemRendered(Poi item, MarkerOptions markerOptions) {
        // The icon is set on the options before the marker exists, so cached descriptors are
        // reused and no bitmap is redrawn.
        markerOptions.icon(getIconDescriptor(context, item));
    }


    /**
     * Medium pin for unselected markers. A bitmap is drawn only on the first request for a given
     * key; later calls hit the cache.
     */
    public static BitmapDescriptor getIconDescriptor(Context context, Poi poi) {
        // generate icon ID key (every drawing-relevant element must be inside this key)
        String keyCode = poi.column().mapPinColorRes() + poi.column().mapPinText() + poi.column().is3rdParty() + poi.column().isDirectPay() + poi.column().isFavorite() + poi.column().isTempOutOfOrder();
        BitmapDescriptor icon = icons.get(keyCode);
        if (icon == null) {
            Bitmap mapPin = ResourceUtil.getMapPinForColumn(context, ResourceUtil.PIN_SIZE_MEDIUM, poi.column());
            icon = BitmapDescriptorFactory.fromBitmap(mapPin);
            icons.put(keyCode, icon);
        }
        return icon;
    }

    /**
     * The trailing selected marker keeps large pins from sharing a cache entry with medium pins of
     * the same station state.
     */
    public static BitmapDescriptor getIconSelectedDescriptor(Context context, Poi poi) {
        // generate icon ID key (every drawing-relevant element must be inside this key)
        String keyCode = poi.column().mapPinColorRes() + poi.column().mapPinText() + poi.column().is3rdParty() + poi.column().isDirectPay() + poi.column().isFavorite() + poi.column().isTempOutOfOrder() + MAP_KEY_SELECTED;
        BitmapDescriptor icon = icons.get(keyCode);
        if (icon == null) {
            // getMapPin takes a resolved colour value, not a resource id, so the resource is
            // resolved here first.
            int color = ContextCompat.getColor(context, poi.column().mapPinColorRes());
            Bitmap mapPin = ResourceUtil.getMapPin(context, color, ResourceUtil.PIN_SIZE_LARGE, poi.column().mapPinText(), poi.column().is3rdParty(), poi.column().isDirectPay(), poi.column().isFavorite(), poi.column().isTempOutOfOrder());
            icon = BitmapDescriptorFactory.fromBitmap(mapPin);
            icons.put(keyCode, icon);
        }
        return icon;
    }

    @Override
    protected void onClusterItemRendered(Poi clusterItem, Marker marker) {
        // The tag lets marker click handlers get the Poi back from the Marker.
        marker.setTag(clusterItem);
    }
}
