// Stand-in for Google Play services places on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location.places;

/** Options of the places clients; none are used here, so callers pass null. */
public final class PlacesOptions {
    private PlacesOptions() {
    }
}
