package com.talvabex.chargeandfuel.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.talvabex.chargeandfuel.model.Poi;

public class MapUtils {

    /**
     * Starts turn-by-turn navigation to the station in Google Maps. Without that app, any app that
     * shows geo: points gets the station's position instead.
     */
    public static void navigateToPoi(Activity activity, Poi poi) {
        final String latLon = poi.latitude() + "," + poi.longitude();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + latLon)));
        } catch (ActivityNotFoundException e) {
            // This second start is not caught.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLon + "?q=" + latLon)));
        }
    }
}
