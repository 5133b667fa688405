// Stand-in for Google Play services places on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A place of GeoDataClient's list; its viewport reaches halfSize degrees of latitude around it. */
public final class Place {
    final String id;
    final String name;
    final String address;
    private final LatLng latLng;
    private final LatLngBounds viewport;

    Place(String id, String name, String address, double latitude, double longitude, double halfSize) {
        this.id = id;
        this.name = name;
        this.address = address;
        latLng = new LatLng(latitude, longitude);
        double halfWidth = halfSize / Math.cos(Math.toRadians(latitude));
        viewport = new LatLngBounds(new LatLng(latitude - halfSize, longitude - halfWidth),
                new LatLng(latitude + halfSize, longitude + halfWidth));
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }
}
