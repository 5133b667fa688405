// Stand-in for Google Play services maps on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, view) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, view) -> CameraPosition.fromLatLngZoom(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, view) -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padded view. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, view) -> {
            if (view.width <= 2 * padding || view.height <= 2 * padding) {
                throw new IllegalStateException("View size is too small after padding is applied.");
            }
            double west = Projection.x(bounds.southwest.longitude);
            double spanX = Projection.x(bounds.northeast.longitude) - west;
            if (spanX < 0) {
                spanX += 1; // the bounds cross the 180th meridian
            }
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            double zoomX = Math.log((view.width - 2 * padding) / (256 * view.density * spanX)) / Math.log(2);
            double zoomY = Math.log((view.height - 2 * padding) / (256 * view.density * (south - north))) / Math.log(2);
            LatLng center = new LatLng(Projection.lat((north + south) / 2), Projection.lng(west + spanX / 2));
            return CameraPosition.fromLatLngZoom(center, (float) Math.min(zoomX, zoomY));
        });
    }
}
