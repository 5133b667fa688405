// Stand-in for Google Play services location on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location;

/** The task-based location client. The app only obtains it; none of its calls are made yet. */
public class FusedLocationProviderClient {
    FusedLocationProviderClient() {
    }
}
