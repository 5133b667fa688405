// Stand-in for Google Play services (common client API) on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.common.api;

/** The answer of an API call, handed to a callback on the main looper unless cancelled first. */
public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);

    public abstract void cancel();

    public abstract boolean isCanceled();
}
