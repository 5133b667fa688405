/*
 * Converts a map coordinate into address records, and an address string into a coordinate.
 * createObservable is the reverse-lookup entry point. It runs on a new thread and uses the
 * platform Geocoder when the device reports one. Otherwise it falls back to preformGeoCoding,
 * which queries the Google geocoding web service over HTTP. Only the first result, or null, is
 * delivered on the main thread. getLocationFromAddress does the forward lookup against the same
 * web endpoint with an API key from resources, and both HTTP methods read the reply fully and
 * close the connection before parsing any JSON.
 */
package com.talvabex.chargeandfuel.managers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.model.GeoCodeAddress;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GeocodingService {
    
    private static final String TAG = GeocodingService.class.getSimpleName();
    private static final String PLACES_API_BASE = "https://maps.googleapis.com/maps/api/geocode";
    private static final String OUT_JSON = "/json";
    
    /**
     * Builds a cold observable: nothing runs until subscription, and each subscriber triggers a
     * fresh lookup. It emits one item and then completes. The item is null when no address was
     * found, including when a helper caught an error and returned an empty list, so subscribers
     * must null-check onNext.
     */
    public static Observable<GeoCodeAddress> createObservable(final Context activityContext, final LatLng position)
    {
        Observable<GeoCodeAddress> observable = Observable.create(new Observable.OnSubscribe<GeoCodeAddress>() {
            @Override
            public void call(Subscriber<? super GeoCodeAddress> subscriber) {
                
                // Geocoder.isPresent reports whether the device has a backend for the platform
                // geocoder; without one, the lookup goes to the web service instead.
                final boolean isGeoCoderPresent = Geocoder.isPresent();
                Timber.d("isGeoCoderPresent %s", isGeoCoderPresent);
                
                ArrayList<GeoCodeAddress> data;
                if (isGeoCoderPresent)
                {
                    data = nativeGeocoder(activityContext, position);
                }
                else
                {
                    data = preformGeoCoding(position);
                }
                
                // Both helpers return a non-null list, so size is checked directly. Only the first
                // match is passed on: ten platform results still give a single emission.
                if (data.size() > 0)
                    subscriber.onNext(data.get(0));
                else
                    subscriber.onNext(null);
                
                subscriber.onCompleted();
            }
        });
        
        // subscribeOn moves the blocking network or Geocoder call off the caller's thread;
        // observeOn delivers onNext and onCompleted on the Android main thread, so subscribers can
        // touch views.
        return observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Reverse geocodes through the web service without an API key. The request language is German
     * when the default locale's language code contains "de", and English otherwise. URL and
     * network errors return an empty list. A JSON error keeps the records parsed before it: if the
     * third result lacks formatted_address, the first two are returned.
     */
    @NonNull
    public static ArrayList<GeoCodeAddress> preformGeoCoding(LatLng position)
    {
        ArrayList<GeoCodeAddress> data = new ArrayList<>();
        
        StringBuilder sb = new StringBuilder();
        
        HttpURLConnection conn = null;
        try {
            StringBuilder urlBuilder = new StringBuilder(PLACES_API_BASE + OUT_JSON);
            urlBuilder.append("?sensor=true");
            urlBuilder.append("&language=");
            urlBuilder.append((Locale.getDefault().getLanguage().contains("de")) ? "de" : "en");
            if (position != null)
            {
                urlBuilder.append("&latlng=");
                // Coordinates use Java's default double formatting, giving a query such as
                // latlng=48.137154,11.576124.
                urlBuilder.append(position.latitude);
                urlBuilder.append(",");
                urlBuilder.append(position.longitude);
            }
            
            URL url = new URL(urlBuilder.toString());
            Timber.d("url > %s", url.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-char chunks until end of stream, decoding with the platform default
            // charset.
            while ((read = in.read(buff)) != -1) {
                sb.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return data;
        } finally {
            // disconnect runs on success and on both error paths, because the early returns in the
            // catches still pass through finally.
            if (conn != null) {
                conn.disconnect();
            }
        }
        
        try {
            Timber.d("geocode > " + sb.toString());
            
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(sb.toString());
            // getJSONArray throws if "results" is missing, which lands in the catch and returns
            // the still-empty list.
            JSONArray addrResults = jsonObj.getJSONArray("results");
            
            data = new ArrayList<>(addrResults.length());
            for (int i=0; i < addrResults.length(); i++) {
                String address = addrResults.getJSONObject(i).getString("formatted_address");
                
                JSONObject geometry = addrResults.getJSONObject(i).getJSONObject("geometry");
                
                LatLng location = null;
                // A missing geometry or location key makes getJSONObject throw, which ends parsing
                // and keeps only earlier entries.
                if (geometry != null) {
                    JSONObject latLng = geometry.getJSONObject("location");
                    if (latLng != null) {
                        location = new LatLng(latLng.getDouble("lat"), latLng.getDouble("lng"));
                    }
                }
                
                data.add(new GeoCodeAddress(address, location));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot process JSON results", e);
        }
        return data;
    }
    
    /**
     * Reverse geocodes with the platform Geocoder in the default locale, asking for at most 10
     * matches. Addresses without latitude or longitude are dropped. Each kept address becomes one
     * record whose text is its address lines joined by commas, so "Main St 1" and "Springfield"
     * become "Main St 1,Springfield". An IOException from getFromLocation happens before the loop,
     * so the returned list is empty.
     */
    @NonNull
    public static ArrayList<GeoCodeAddress> nativeGeocoder(Context activityContext, LatLng position)
    {
        Geocoder geocoder = new Geocoder(activityContext, Locale.getDefault());
        ArrayList<GeoCodeAddress> data = new ArrayList<>();
        
        try {
            List<Address> list = geocoder.getFromLocation(position.latitude, position.longitude, 10);
            if (list == null)
                return data;
            
            for (Address address : list)
            {
                if (address.hasLatitude() && address.hasLongitude())
                {
                    ArrayList<String> addressLines = new ArrayList<>();
                    // getMaxAddressLineIndex is the last valid index, hence <=. When it is -1 no
                    // lines are added, and the joined text is empty.
                    for(int i=0; i <= address.getMaxAddressLineIndex(); i++)
                    {
                        addressLines.add(address.getAddressLine(i));
                    }
                    
                    String addressString = TextUtils.join(",", addressLines);
                    GeoCodeAddress geoCodeAddress = new GeoCodeAddress(addressString, new LatLng(address.getLatitude(), address.getLongitude()));
                    
                    data.add(geoCodeAddress);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }
    
    /**
     * Forward geocodes an address string through the web service, sending the API key read through
     * the application instance. Returns the first result's location, or null on URL, network or
     * JSON errors, or when results is empty.
     */
    @Nullable
    public static LatLng getLocationFromAddress(String address)
    {
        StringBuilder sb = new StringBuilder();
        HttpURLConnection conn = null;
        
        try {
            MyApplication myApplication = MyApplication.instance();
            StringBuilder built = new StringBuilder();
            built.append(PLACES_API_BASE + OUT_JSON);
            built.append("?sensor=true");
            built.append("&key=" + myApplication.getString(R.string.google_api_key));
            // The address is URL-encoded as UTF-8 so that spaces and commas survive as query text.
            built.append("&address=" + URLEncoder.encode(address, "utf-8"));
            
            URL url = new URL(built.toString());
            conn = (HttpURLConnection) url.openConnection();
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            
            // Load the results into a StringBuilder
            int read;
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                sb.append(buff, 0, read);
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "Error processing Places API URL", e);
            return null;
        } catch (IOException e) {
            Log.e(TAG, "Error connecting to Places API", e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        
        try {
            Timber.d("geocode > " + sb.toString());
            
            // Create a JSON object hierarchy from the results
            JSONObject jsonObj = new JSONObject(sb.toString());
            JSONArray addrResults = jsonObj.getJSONArray("results");
            
            // Returns inside the loop, so only the first result is ever used.
            for (int i=0; i < addrResults.length(); i++) {
                JSONObject geometry = addrResults.getJSONObject(i).getJSONObject("geometry");
                if (geometry != null) {
                    JSONObject latLng = geometry.getJSONObject("location");
                    if (latLng != null) {
                        return new LatLng(latLng.getDouble("lat"), latLng.getDouble("lng"));
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Cannot process JSON results", e);
        }
        
        return null;
    }
}
