// Stand-in for Google Play services maps on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Screen pixels to and from coordinates for one camera position and view size, in Web Mercator:
 * the world is a square of 256dp * 2^zoom, the camera target at the view's centre. A snapshot:
 * it does not follow later camera moves, so it may be used from any thread.
 */
public final class Projection {
    private static final double MAX_LATITUDE = 85.05112878;

    private final double centerX;
    private final double centerY;
    private final double scale;
    final int width;
    final int height;
    final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.centerX = x(camera.target.longitude);
        this.centerY = y(camera.target.latitude);
        this.scale = 256 * density * Math.pow(2, camera.zoom);
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        dx -= Math.floor(dx + 0.5); // the nearer copy of the world
        return new Point((int) Math.round(width / 2.0 + dx * scale),
                (int) Math.round(height / 2.0 + (y(location.latitude) - centerY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(lat(centerY + (point.y - height / 2.0) / scale), lng(centerX + (point.x - width / 2.0) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        double halfWidth = width / 2.0 / scale;
        double west = halfWidth >= 0.5 ? -180 : lng(centerX - halfWidth);
        double east = halfWidth >= 0.5 ? Math.nextDown(180.0) : lng(centerX + halfWidth);
        return new VisibleRegion(new LatLngBounds(new LatLng(lat(centerY + height / 2.0 / scale), west),
                new LatLng(lat(centerY - height / 2.0 / scale), east)));
    }

    /** Longitude to the world's x in [0, 1]. */
    static double x(double lng) {
        return lng / 360 + 0.5;
    }

    /** Latitude to the world's y in [0, 1], 0 at the north edge. */
    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double lng(double x) {
        return (x - 0.5) * 360;
    }

    static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh((0.5 - Math.max(0, Math.min(1, y))) * 2 * Math.PI)));
    }
}
