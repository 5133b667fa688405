/*
 * Sits between the screens and DataService. Most methods return the service call unchanged, while
 * a few add work: stations get distances and a sort, the selected car is picked out of the car
 * list, feedback photos are resized and Base64-encoded, and photo responses are decoded into
 * bitmaps. Push-token registration keeps its state in SettingsManager: the token is stored as
 * pending before any attempt and cleared only after a successful registration of that same token.
 * tryRegisterPushTokenIfAny later sends anything still pending. One Subscription field ensures
 * that only the newest registration attempt stays active.
 */
package com.talvabex.chargeandfuel.provider;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.talvabex.chargeandfuel.managers.Installation;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Config;
import com.talvabex.chargeandfuel.model.FeedbackCategory;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SearchFilter;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.util.GsonUtil;

import io.reactivex.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.RetryObservable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AppDataProvider {

    /**
     * Photos wider than this many pixels are scaled down to this width, and their height is scaled
     * by the same ratio.
     */
    private final static int PHOTO_UPLOAD_IMAGE_MAX_WIDTH = 600;
    /**
     * JPEG quality on the 0 to 100 scale used by Bitmap.compress.
     */
    private final static int BASE64_ENCODING_IMAGE_QUALITY = 70;

    private final Application application;
    private final DataService dataService;
    private SettingsManager settingsManager;
    private SessionManager sessionManager;

    /**
     * Holds the registration attempt still running, if any, so that a newer token can cancel it.
     */
    private Subscription subscription;

    public AppDataProvider(Application application, DataService dataService, SettingsManager settingsManager, SessionManager sessionManager) {
        this.application = application;
        this.dataService = dataService;
        this.settingsManager = settingsManager;
        this.sessionManager = sessionManager;
    }

    /**
     * Distances are measured from distanceFrom, which may differ from the search centre location.
     */
    @NonNull public Observable<WsWrapper<List<Poi>>> chargingStationsWithDistance(LatLng location, SearchFilter searchFilter, LatLng distanceFrom) {
        return columns(location, searchFilter) // only charging stations column pois
                .map(response -> {          // calculate distance

                    // Error or empty responses pass through untouched and unsorted.
                    if (response.isOkAndHasResult()) {
                        for (Poi poi : response.data) {
                            poi.calculateDistanceTo(distanceFrom);
                        }
                        // Sorts the list inside the response in place, in the order given by the
                        // Poi distance comparator.
                        Collections.sort(response.data, new Poi.PoiDistanceComparator());
                    }

                    return response;
                });
    }

    @NonNull protected Observable<WsWrapper<List<Poi>>> columns(LatLng location, SearchFilter filter) {
        Timber.d(GsonUtil.getInstance().toJson(filter));
        // Each filter set is copied into a list, and an empty set is sent as null instead of an
        // empty list.
        return dataService.columns(
                location.latitude,
                location.longitude,
                filter.getRadiusQuery(),
                !filter.plugTypes.isEmpty() ? new ArrayList<>(filter.plugTypes) : null,
                !filter.currentTypes.isEmpty() ? new ArrayList<>(filter.currentTypes) : null,
                !filter.statusTypes.isEmpty() ? new ArrayList<>(filter.statusTypes) : null,
                !filter.parkingTypes.isEmpty() ? new ArrayList<>(filter.parkingTypes) : null,
                !filter.otherTypes.isEmpty() ? new ArrayList<>(filter.otherTypes) : null
        );
    }

    @NonNull public Observable<WsWrapper<Poi>> column(String columnId) {
        return dataService.column(columnId);
    }

    @NonNull public Observable<WsWrapper<List<FeedbackCategory>>> feedbackCategories() {
        return dataService.feedbackCategories();
    }

    @NonNull public Observable<WsWrapper<List<BrandContactData>>> contactDataCF(String countryCode) {
        return dataService.contactDataCF(countryCode);
    }

    @NonNull public Observable<WsWrapper<List<Object>>> favorites() {
        return dataService.userFavoritePois();
    }

    @NonNull public Observable<WsWrapper<Object>> flagAsFavorite(String columnId) {
        return dataService.flagAsFavorite(columnId);
    }

    @NonNull public Observable<WsWrapper<Object>> unflagAsFavorite(String columnId) {
        return dataService.unflagAsFavorite(columnId);
    }

    @NonNull
    public Observable<WsWrapper<Object>> submitFeedback(@NonNull FeedbackCategory feedbackCategory, @Nullable FeedbackCategory feedbackSubcategory,
                                                        @NonNull String description, @Nullable LatLng location, @Nullable ChargingColumn column,
                                                        @Nullable String photoPath) {

        // The manufacturer and model are joined by one space, and the version line reads like
        // "Android 9".
        String device = android.os.Build.MANUFACTURER
                + " " + android.os.Build.MODEL;

        String operatingSystem = "Android " + android.os.Build.VERSION.RELEASE;
        Timber.d("device > %s; operating version: %s", device, operatingSystem);

        int feedbackInfoCategory = feedbackCategory.id();
        // Each optional argument that is absent becomes a null field instead of causing an
        // exception.
        Integer feedbackInfoSub = feedbackSubcategory != null ? feedbackSubcategory.id() : null;
        String columnCodeEvse = column != null ? column.code() : null;
        Double geoPositionLatitude = location != null ? location.latitude : null;
        Double geoPositionLongitude = location != null ? location.longitude : null;

        // The photo is read, scaled and encoded on the calling thread as soon as this method runs,
        // not when the request is subscribed; a null or unreadable path sends a null photo.
        return dataService.sendFeedback(
                feedbackInfoCategory,
                feedbackInfoSub,
                description,
                geoPositionLatitude,
                geoPositionLongitude,
                columnCodeEvse,
                device,
                operatingSystem,
                encodeBase64Bitmap(getResizedBitmap(photoPath))
        );
    }

    /**
     * NO_WRAP keeps the Base64 text on one line without line breaks.
     */
    private String encodeBase64Bitmap(@Nullable Bitmap bitmap) {
        if (bitmap == null) { return null; }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, BASE64_ENCODING_IMAGE_QUALITY, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

    private Bitmap getResizedBitmap(@Nullable String filePath) {
        if (filePath == null) { return null; }

        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        // A missing or unreadable file, such as an empty one from a cancelled capture, gives no photo.
        if (bitmap == null) { return null; }
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        //If image size is more than specified then resize it
        if (bwidth > PHOTO_UPLOAD_IMAGE_MAX_WIDTH) {
            int sWidth = PHOTO_UPLOAD_IMAGE_MAX_WIDTH;
            // Example: 1800×1000 gives a ratio of 3.0, so the result is 600×333, because the
            // height is truncated by the int cast.
            float ratio = (float) bwidth / sWidth;
            int sHeight = (int) (bheight / ratio);
            // The filter argument false scales without smoothing.
            return Bitmap.createScaledBitmap(bitmap, sWidth, sHeight, false);
        } else {
            return bitmap;
        }
    }

    @NonNull public Single<WsWrapper<List<ChargingTransaction>>> sessions() {
        return dataService.transactions();
    }

    public Single<WsWrapper<List<ChargingTransaction>>> runningSessions() {
        // Asks the service only for transactions whose status is "running".
        return dataService.getTransactionsByStatus("running");
    }

    @NonNull public Single<WsWrapper<Object>> deleteSessionHistory() {
        return dataService.deleteTransactionHistory();
    }

    public Single<WsWrapper<List<Car>>> getCars() {
        return dataService.getCars();
    }

    public Single<WsWrapper<Car>> getSelectedCar() {
        // Returns the first car flagged as selected; when the call failed, had no data or no car
        // is selected, the result is an error response and not an Rx error.
        return dataService.getCars().flatMap(carsResponse -> {
            if (carsResponse.isOkAndHasResult()) {
                for (Car car : carsResponse.data) {
                    if (car.isSelected()) {
                        return Single.just(WsWrapper.createSuccessResponse(car));
                    }
                }
            }

            return Single.just(WsWrapper.createErrorResponse());
        });
    }

    public Single<WsWrapper<Object>> selectCar(String carId) {
        return dataService.selectCar(carId);
    }

    @NonNull public Single<WsWrapper<Object>> requestColumnAvailability(String columnId, @Nullable String plugId) {
        return dataService.requestColumnAvailability(columnId, plugId);
    }

    @NonNull public Observable<WsWrapper<Object>> registerPushToken(String pushToken) {
        // Registers the token together with this installation's id and the platform name
        // "android".
        return dataService.registerToken(pushToken, Installation.id(application), "android")
                .retryWhen(observable -> { // retry 3 times
                    // Each failure is paired with one of the numbers 1 to 3, and every pair waits
                    // one second before the next try, so at most three retries happen here;
                    // tryRegisterPushToken wraps a further retry layer around this.
                    return observable.zipWith(Observable.range(1, 3), (throwable, integer) -> integer)
                            .flatMap(integer -> Observable.timer(1, TimeUnit.SECONDS)); // with 1 second delay between tries
                });
    }

    public Observable<Bitmap> photo(String photoId, int width, int height, boolean thumbnail) {
        return dataService.photo(photoId, width, height, thumbnail)
                .flatMap(responseBodyResponse -> {
                    try {
                        // A response that is not successful becomes an Rx error; a successful body
                        // that BitmapFactory can't decode is passed on as a null bitmap.
                        if (responseBodyResponse.isSuccessful()) {
                            ResponseBody photoBody = responseBodyResponse.body();
                            return Observable.just(BitmapFactory.decodeStream(photoBody.byteStream()));
                        } else {
                            throw new IOException("Error response");
                        }
                    } catch (IOException e) {
                        return Observable.error(e);
                    }
                });
    }

    /**
     * Logs the current instance state, then deletes the instance ID on a new background thread,
     * because deleteInstanceId blocks; reading the id and token afterwards makes fresh ones be
     * created.
     */
    public void refreshPushToken() {
        FirebaseInstanceId fi = FirebaseInstanceId.getInstance();
        Timber.d("Instance ID %s, Token %s, Created date %s", fi.getId(), fi.getToken(), new Date(fi.getCreationTime()));

        new Thread(() -> {
            try {
                Timber.d("Old Instance ID %s", FirebaseInstanceId.getInstance().getId());
                FirebaseInstanceId.getInstance().deleteInstanceId();
                Timber.d("new Instance ID %s", FirebaseInstanceId.getInstance().getId());
                Timber.d("Try get token %s", FirebaseInstanceId.getInstance().getToken());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Force the generation of a new instanceId
     */
    public void deleteFirebaseInstanceId() {
        // Runs on its own thread because the delete blocks; an IOException is only printed.
        new Thread(() -> {
            try {
                Timber.d("Old Instance ID %s", FirebaseInstanceId.getInstance().getId());
                FirebaseInstanceId.getInstance().deleteInstanceId();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Sends a token that was stored as pending by an earlier tryRegisterPushToken, for example one
     * that arrived while no session was active.
     */
    public void tryRegisterPushTokenIfAny() {
        String tokenToRegister = settingsManager.pushTokenToRegister();
        if (tokenToRegister != null) {
            Timber.d("tryRegisterPushTokenIfAny %s", tokenToRegister);
            tryRegisterPushToken(tokenToRegister);
        }
    }

    public void tryRegisterPushToken(@NonNull String pushToken) {

        // Cancels the previous attempt, so an older token's registration can't finish after a
        // newer one has started.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        // The token is stored as pending before the session check, so one that arrives while
        // logged out is kept for a later try.
        settingsManager.pushTokenToRegister(pushToken);
        if (!sessionManager.hasActiveSession()) {
            return;
        }

        subscription = this.registerPushToken(pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryObservable(3, 3000L))
                .subscribe(tokenResponse -> {

                    // Clears the pending token only if it is still this one; if token B was stored
                    // while token A was being sent, A's success leaves B pending.
                    if (pushToken.equals(settingsManager.pushTokenToRegister())) {
                        settingsManager.lastRegisteredPushToken(pushToken);
                        settingsManager.pushTokenToRegister(null);
                    }
                    Timber.d("Token saved successfully");
                }, Timber::w);
    }

    public Observable<WsWrapper<Config>> config() {
        return dataService.config();
    }
}
