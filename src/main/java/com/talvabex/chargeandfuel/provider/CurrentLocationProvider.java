/*
 * Holds the latest known device location in one injected instance; it is null until the first call
 * to the setter.
 */
package com.talvabex.chargeandfuel.provider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CurrentLocationProvider {

    private LatLng location;

    @Inject
    CurrentLocationProvider() { }

    @Nullable public LatLng currentLocation() {
        return location;
    }

    public void currentLocation(@NonNull LatLng location) {
        this.location = location;
    }
}
