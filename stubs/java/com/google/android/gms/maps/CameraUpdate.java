// Stand-in for Google Play services maps on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move, made by {@link CameraUpdateFactory} and applied by GoogleMap. */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, Projection view);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
