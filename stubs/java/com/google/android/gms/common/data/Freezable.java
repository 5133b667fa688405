// Stand-in for Google Play services (common client API) on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.common.data;

/** Data that can be copied out of a buffer so that it outlives the buffer. */
public interface Freezable<T> {
    T freeze();

    boolean isDataValid();
}
