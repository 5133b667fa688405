/*
 * Static geometry and geocoding helpers around Google Maps LatLng and LatLngBounds and Android
 * Location. They test whether two bounds overlap or whether a point lies in a polygon, and they
 * convert between coordinate types. They build bounds of a given size in meters around a center by
 * searching for degree offsets with Location.distanceBetween. They also look up addresses and
 * country data through Geocoder and launch Google Maps driving directions. No mutable state is
 * kept.
 */
package com.talvabex.chargeandfuel.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    public static boolean intersect(LatLngBounds a, LatLngBounds b){

        double ll_1_x = a.southwest.longitude;
        double ll_1_y = a.northeast.latitude;
        double lr_1_x = a.northeast.longitude;
        double lr_1_y = a.southwest.latitude;

        double ll_2_x = b.southwest.longitude;
        double ll_2_y = b.northeast.latitude;
        double lr_2_x = b.northeast.longitude;
        double lr_2_y = b.southwest.latitude;

        // Longitudes act as x and latitudes as y. Two boxes overlap when, on each axis, the
        // distance between their centers is at most half the sum of their sizes; both sides are
        // doubled to avoid dividing. For x-ranges 0..2 and 1..4, d1x = |0+2-1-4| = 3 and d2x = 2+3
        // = 5, so they overlap. Boxes that only touch also count as overlapping.
        double d1x = Math.abs((ll_1_x + lr_1_x - ll_2_x - lr_2_x));
        double d1y = Math.abs((ll_1_y + lr_1_y - ll_2_y - lr_2_y));

        double d2x = lr_1_x - ll_1_x + lr_2_x - ll_2_x;
        // ll_*_y holds the north latitude and lr_*_y the south one, so these differences are the
        // box heights.
        double d2y = ll_1_y - lr_1_y + ll_2_y - lr_2_y;
        if (d1x <= d2x && d1y <= d2y) {
            return true;
        }

        return false;
    }


    public static LatLng[] toRectangleCoordinates(LatLngBounds bounds)
    {
        // Corners come out as southwest, northwest, northeast, southeast, so consecutive entries,
        // and the last and first, share an edge of the box.
        return new LatLng[] {bounds.southwest, new LatLng(bounds.northeast.latitude, bounds.southwest.longitude), bounds.northeast, new LatLng(bounds.southwest.latitude, bounds.northeast.longitude)};
    }

    public static Location toLocation(LatLng latLng)
    {
        // The provider name only labels the Location; no fix is requested.
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(latLng.latitude);
        loc.setLongitude(latLng.longitude);

        return loc;
    }

    public static LatLng toLatLng(Location loc)
    {
        return  new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    public static void navigateToWithGMapsDriving(Activity activity, LatLng startLocation, LatLng destinationLocation) {

        StringBuilder urlString = new StringBuilder();
        urlString.append("https://maps.google.com/maps?");
        // dirflg=d selects driving. saddr and daddr are latitude,longitude pairs, and each is left
        // out when null; with a start but no destination the URL ends with a trailing "&".
        urlString.append("dirflg=d&");

        if(startLocation != null) {
            urlString.append("saddr=");// from
            urlString.append(startLocation.latitude);
            urlString.append(",");
            urlString.append(startLocation.longitude);
            urlString.append("&");
        }

        if(destinationLocation != null) {
            urlString.append("daddr=");// to
            urlString.append(destinationLocation.latitude);
            urlString.append(",");
            urlString.append(destinationLocation.longitude);
        }

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(urlString.toString()));

        // Throws ActivityNotFoundException if no installed app handles the ACTION_VIEW intent.
        activity.startActivity(intent);
    }

    /**
     * Starting offset in degrees for each search in boundsWithCenterAndLatLngDistance.
     */
    private static final double ASSUMED_INIT_LATLNG_DIFF = 1.0;
    /**
     * Allowed error as a fraction of the target distance: 0.01 means within 1%, for example 10 m
     * for a 1000 m half-size.
     */
    private static final float ACCURACY = 0.01f;

    /**
     * Square of the cosine of the latitude, for example 0.25 at 60 degrees and 1 at the equator.
     */
    public static double fudge(LatLng latLng) {
        return Math.pow(Math.cos(Math.toRadians(latLng.latitude)), 2);
    }

    public static LatLngBounds boundsWithCenterAndLatLngDistance(LatLng center, float latDistanceInMeters, float lngDistanceInMeters) {

        // The given sizes are full extents, so they are halved to get the offset on each side of
        // the center. The result is the smallest bounds containing the east and west points found
        // at the center's latitude and the north and south points found at its longitude.
        latDistanceInMeters /= 2;
        lngDistanceInMeters /= 2;

        LatLngBounds.Builder builder = LatLngBounds.builder();
        // Reused output array; Location.distanceBetween writes the distance in meters into
        // distance[0].
        float[] distance = new float[1];

        // each block doubles the degree offset until the distance is exceeded, then bisects towards it
        {
            // East and west offsets cover equal distances at a fixed latitude, so one longitude
            // search serves both sides.
            boolean foundMax = false;
            double assumedLngDiff = ASSUMED_INIT_LATLNG_DIFF;
            double assumedLngDiffPrev = 0;
            do {

                Location.distanceBetween(center.latitude, center.longitude, center.latitude, center.longitude + assumedLngDiff, distance);
                float distanceDiff = distance[0] - lngDistanceInMeters;

                // If the distance is too short before any overshoot, the offset doubles; after an
                // overshoot it moves up by half its gap to the previous too-short offset. If the
                // distance is too long, the offset moves down halfway toward the last too-short
                // offset, or 0 at first. For 1000 m at the equator, where 1 degree is about 111
                // km, the start of 1.0 overshoots, so the offset halves until it measures under
                // 1000 m and then narrows between the two.
                if (distanceDiff < 0) {
                    if (!foundMax) {
                        assumedLngDiffPrev = assumedLngDiff;
                        assumedLngDiff *= 2;

                    } else {
                        double tmp = assumedLngDiff;
                        assumedLngDiff += (assumedLngDiff - assumedLngDiffPrev) / 2;
                        assumedLngDiffPrev = tmp;
                    }
                } else {
                    assumedLngDiff -= (assumedLngDiff - assumedLngDiffPrev) / 2;
                    foundMax = true;
                }
            } while (Math.abs(distance[0] - lngDistanceInMeters) > lngDistanceInMeters * ACCURACY);
            double lngMax = center.longitude + assumedLngDiff;
            double lngMin = center.longitude - assumedLngDiff;

            builder.include(new LatLng(center.latitude, lngMax));
            builder.include(new LatLng(center.latitude, lngMin));
        }

        {
            // Latitude is searched separately north and south of the center, because
            // distanceBetween measures on the ellipsoid, where a degree of latitude does not cover
            // the same distance everywhere.
            boolean foundMax = false;
            double assumedLatDiff = ASSUMED_INIT_LATLNG_DIFF;
            double assumedLatDiffPrev = 0;
            do {

                Location.distanceBetween(center.latitude, center.longitude, center.latitude + assumedLatDiff, center.longitude, distance);
                float distanceDiff = distance[0] - latDistanceInMeters;

                if (distanceDiff < 0) {
                    if (!foundMax) {
                        assumedLatDiffPrev = assumedLatDiff;
                        assumedLatDiff *= 2;

                    } else {
                        double tmp = assumedLatDiff;
                        assumedLatDiff += (assumedLatDiff - assumedLatDiffPrev) / 2;
                        assumedLatDiffPrev = tmp;
                    }
                } else {
                    assumedLatDiff -= (assumedLatDiff - assumedLatDiffPrev) / 2;
                    foundMax = true;
                }
            } while (Math.abs(distance[0] - latDistanceInMeters) > latDistanceInMeters * ACCURACY);
            double latMax = center.latitude + assumedLatDiff;

            builder.include(new LatLng(latMax, center.longitude));
        }

        {
            boolean foundMax = false;
            double assumedLatDiff = ASSUMED_INIT_LATLNG_DIFF;
            double assumedLatDiffPrev = 0;
            do {

                Location.distanceBetween(center.latitude, center.longitude, center.latitude - assumedLatDiff, center.longitude, distance);
                float distanceDiff = distance[0] - latDistanceInMeters;

                if (distanceDiff < 0) {
                    if (!foundMax) {
                        assumedLatDiffPrev = assumedLatDiff;
                        assumedLatDiff *= 2;

                    } else {
                        double tmp = assumedLatDiff;
                        assumedLatDiff += (assumedLatDiff - assumedLatDiffPrev) / 2;
                        assumedLatDiffPrev = tmp;
                    }
                } else {
                    assumedLatDiff -= (assumedLatDiff - assumedLatDiffPrev) / 2;
                    foundMax = true;
                }
            } while (Math.abs(distance[0] - latDistanceInMeters) > latDistanceInMeters * ACCURACY);
            double latMin = center.latitude - assumedLatDiff;

            builder.include(new LatLng(latMin, center.longitude));
        }

        return builder.build();
    }

    /**
     * Indicates whether a given {@link LatLng point} resides inside a polygon defined by a list of vertices.
     * <p>
     * Simple ray-casting algorithm used to determine PIP.
     *
     * @param point   coordinates of the point being tested
     * @param polygon vertices of the polygon
     * @return <code>true</code> if the point resides inside the polygon; <code>false</code>, otherwise
     */
    public static boolean polygonContains(final LatLng point, final List<LatLng> polygon) {
        // A null point, null polygon or empty polygon is reported as outside.
        if (point == null || polygon == null || polygon.size() == 0) return false;

        int i;
        int j;
        boolean result = false;
        double pX = point.longitude;
        double pY = point.latitude;
        LatLng c1, c2;
        // j trails i by one and starts at the last vertex. Each pass tests the edge from the
        // previous vertex to the current one, and the first pass closes the ring from the last
        // vertex to the first.
        for (i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            c1 = polygon.get(j);
            c2 = polygon.get(i);
            double c1X = c1.longitude;
            double c1Y = c1.latitude;
            double c2X = c2.longitude;
            double c2Y = c2.latitude;
            double c2XMinusC1X = c2X - c1X;
            // An edge spanning more than 180 degrees of longitude is taken to cross the
            // antimeridian, so both ends are shifted by 360 into the point's hemisphere. For
            // example, an edge from 170 to -170 with the point at 175 becomes 170 to 190, which
            // straddles 175.
            if (Math.abs(c2XMinusC1X) > 180.0) {
                if (pX > 0) {
                    while (c1X < 0) c1X += 360;
                    while (c2X < 0) c2X += 360;
                } else {
                    while (c1X > 0) c1X -= 360;
                    while (c2X > 0) c2X -= 360;
                }
                c2XMinusC1X = c2X - c1X;
            }
            // An end on the point's longitude counts as west of it, so a vertex the ray passes
            // through is counted once and one it only touches twice or not at all. Straddling also
            // guarantees c2XMinusC1X is nonzero for the division below.
            if ((c1X <= pX && c2X > pX) || (c1X > pX && c2X <= pX)) {
                // This is the latitude where the edge crosses the point's longitude. A crossing
                // north of the point flips the flag, so an odd number of crossings along the
                // northward ray means inside.
                if (c1Y + (pX - c1X) * ((c2Y - c1Y) / c2XMinusC1X) > pY) {
                    result = !result;
                }
            }
        }

        return result;
    }


    @Nullable
    public static Address getAddressFromLocation(Context context, double latitude, double longitude) {
        // Address fields come back in the device's default locale.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            // Asks for at most one result. Only IOException, from a network or other I/O failure,
            // is caught, so out-of-range coordinates still throw IllegalArgumentException from
            // Geocoder.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (IOException e) {
        }

        return null;
    }

    public static @NonNull
    String getCountryName(Context context, double latitude, double longitude) {
        Address address = getAddressFromLocation(context, latitude, longitude);
        // Both a failed lookup and an empty result give the literal "UNKNOWN" instead of null.
        if (address == null) return "UNKNOWN";
        else return address.getCountryName();
    }

    public static @NonNull
    String getCountryCode(Context context, final LatLng pLocation) {
        // pLocation must not be null; its coordinates are passed on unchanged.
        return getCountryCode(context, pLocation.latitude, pLocation.longitude);
    }

    public static @NonNull
    String getCountryCode(Context context, double latitude, double longitude) {
        // The "DE" fallback applies both when no address is found and when the address carries no
        // country code.
        Address address = getAddressFromLocation(context, latitude, longitude);
        if (address == null) return "DE";  // assume germany by default
        else return address.getCountryCode() == null ? "DE": address.getCountryCode();
    }
}
