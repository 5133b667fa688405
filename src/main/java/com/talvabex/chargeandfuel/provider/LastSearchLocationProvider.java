/*
 * Keeps the location of the most recent search in one injected instance, so that other screens can
 * read it; it stays null until a search has been stored.
 */
package com.talvabex.chargeandfuel.provider;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LastSearchLocationProvider {

    private LatLng lastSearchedLocation;

    @Inject
    LastSearchLocationProvider() { }

    @Nullable public LatLng getLastSearchedLocation() {
        return lastSearchedLocation;
    }

    public void setLastSearchedLocation(@NonNull LatLng lastSearchedLocation) {
        this.lastSearchedLocation = lastSearchedLocation;
    }
}
