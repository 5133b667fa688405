// Stand-in for Google Play services location on the device, kept to what this app and android-maps-utils call.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The fused provider and the settings check, fed by the platform LocationManager: fixes of the
 * GPS and network providers are passed on as they come, the last location is the newest fix of
 * any enabled provider, and the settings are on when the provider the priority needs is enabled.
 */
final class PlatformLocation implements FusedLocationProviderApi, SettingsApi {
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    @Override
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = manager(client);
        Location newest = null;
        // Returns the newest fix by time among the enabled providers' last known locations, not a
        // fused estimate as Play services gives, and null when none of them has a fix.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = manager(client);
        android.location.LocationListener forwarder = listener::onLocationChanged;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.getAllProviders().contains(provider)) {
                // The request's priority is ignored here, whereas the fused provider picks its
                // sources by it. GPS and network are each asked, when present, at the smaller of
                // the two intervals: interval 10000 and fastest 5000 give updates every 5000 ms
                // with no minimum distance.
                manager.requestLocationUpdates(provider, Math.min(request.interval, request.fastestInterval), 0,
                        forwarder, Looper.getMainLooper());
            }
        }
        forwarders.put(listener, forwarder);
        return new Answer<>(Status.RESULT_SUCCESS);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            manager(client).removeUpdates(forwarder);
        }
        return new Answer<>(Status.RESULT_SUCCESS);
    }

    /** Like the real call, it may be made while the client is still connecting: it is answered once connected. */
    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        return new Answer<>(client, () -> {
            boolean precise = false;
            for (LocationRequest locationRequest : request.requests) {
                precise |= locationRequest.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
            }
            if (manager(client).isProviderEnabled(precise ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER)) {
                return new LocationSettingsResult(Status.RESULT_SUCCESS);
            }
            // The resolution opens the system location settings screen rather than the dialog Play
            // services shows to turn location on.
            PendingIntent openSettings = PendingIntent.getActivity(client.getContext(), 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return new LocationSettingsResult(
                    new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", openSettings));
        });
    }

    private static LocationManager manager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A result handed to the callback on the main looper once the client is connected. */
    private static final class Answer<R extends Result> extends PendingResult<R> {
        private final GoogleApiClient client;
        private final Supplier<R> result;
        private boolean canceled;

        Answer(R result) {
            this(null, () -> result);
        }

        Answer(GoogleApiClient client, Supplier<R> result) {
            this.client = client;
            this.result = result;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            Runnable deliver = () -> new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled) {
                    callback.onResult(result.get());
                }
            });
            if (client == null || client.isConnected()) {
                deliver.run();
                return;
            }
            client.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle connectionHint) {
                    client.unregisterConnectionCallbacks(this);
                    deliver.run();
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            });
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }
    }
}
