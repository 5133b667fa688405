/*
 * Generates a random point within a radius in meters around a center, for mock location data.
 */
package com.talvabex.chargeandfuel.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.Random;

public class MockUtils {

    public static LatLng randomLocation(double pLongitude, double pLatitude, int pRadiusMeters) {
        // The generator is reseeded from nanoTime on every call.
        Random rand = new Random(System.nanoTime());
        // Convert radius from meters to degrees
        double radiusInDegrees = pRadiusMeters / 111000f;

        double u = rand.nextDouble();
        double v = rand.nextDouble();
        // Taking sqrt(u) spreads points evenly over the disc's area instead of bunching them near
        // the center. 111000 m counts as one degree, so a radius of 1110 m gives 0.01 degrees.
        double w = radiusInDegrees * Math.sqrt(u);
        double t = 2 * Math.PI * v;

        double xPos = w * Math.cos(t);
        double yPos = w * Math.sin(t);

        // East-west degrees shrink with latitude, so the x offset is divided by cos(latitude). The
        // arguments are longitude first, while LatLng takes latitude first.
        double xOffset = xPos / Math.cos(Math.toRadians(pLatitude));

        return new LatLng(yPos + pLatitude, xOffset + pLongitude);
    }
}
