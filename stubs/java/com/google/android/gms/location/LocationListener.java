// Stand-in for Google Play services location on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
