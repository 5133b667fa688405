// Stand-in for Google Play services location on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    private static final PlatformLocation PLATFORM = new PlatformLocation();
    public static final FusedLocationProviderApi FusedLocationApi = PLATFORM;
    public static final SettingsApi SettingsApi = PLATFORM;

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient();
    }
}
