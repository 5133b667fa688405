/*
 * Pairs a formatted address with its map coordinates. Both are set once in the constructor and
 * only read afterwards.
 */
package com.talvabex.chargeandfuel.model;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

@SuppressWarnings("WeakerAccess")
public class GeoCodeAddress {

    private String formattedAddress;

    private LatLng location;

    public GeoCodeAddress(String formattedAddress, LatLng location) {
        this.formattedAddress = formattedAddress;
        this.location = location;
    }

    /**
     * Needs both parts: a location with a null or empty address string still returns false.
     */
    public boolean hasAddressData() {
        return location() != null && !TextUtils.isEmpty(address());
    }

    /**
     * Debug text that leaves out whichever field is null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        if (formattedAddress != null)
            sb.append("formatted_address: " + formattedAddress + "\n");

        if (location != null)
            sb.append("location: " + location.toString());

        return sb.toString();
    }

    public String address() {
        return formattedAddress;
    }

    public LatLng location() {
        return location;
    }
}
