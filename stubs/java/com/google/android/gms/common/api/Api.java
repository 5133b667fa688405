// Stand-in for Google Play services (common client API) on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.common.api;

/** A Play services API that a {@link GoogleApiClient} is built with. */
public final class Api {
}
