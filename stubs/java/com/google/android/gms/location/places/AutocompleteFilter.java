// Stand-in for Google Play services places on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location.places;

/** Restricts autocomplete results by place type or country; no filter is built by the app. */
public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
