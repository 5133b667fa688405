/*
 * Declares the Retrofit endpoints of the authorized backend API: charging sessions, charging
 * columns and photos, push token registration, feedback, support contacts, configuration,
 * vehicles, favorites and a log upload. NetworkModule builds the implementation from the
 * AUTHORIZED Retrofit, so every call goes through the client that carries the USE_AUTH
 * interceptor. Most replies come wrapped in WsWrapper and are parsed by Gson. Methods return
 * either an RxJava 1 Observable or an RxJava 2 Single, and both kinds work because that Retrofit
 * registers both call adapters.
 */
package com.talvabex.chargeandfuel.network;

import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Config;
import com.talvabex.chargeandfuel.model.FeedbackCategory;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SessionTransaction;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.model.contact.BrandContactData;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface DataService {

    /**
     * Same relative path as the registerToken annotation below, so the two strings must be kept
     * equal.
     */
    String PUSH_TOKEN_URL_METHOD = "api/v1/register/pushtoken";

    @FormUrlEncoded
    @POST("api/v1/chargingsession/start")
    Observable<WsWrapper<SessionTransaction>> transactionStart(@Field("evse_code") String evseCode);

    @FormUrlEncoded
    @POST("api/v1/chargingsession/stop")
    Observable<WsWrapper<SessionTransaction>> transactionStop(@Field("transaction_id") String transaction_id);

    @GET("api/v1/chargingsession/status")
    Observable<WsWrapper<SessionTransaction>> transactionInfo(@Query("transaction_id") String transactionId);

    /**
     * Each List query is sent as one repeated parameter per element; for example plugs ["A","B"]
     * become charging_plug=A&charging_plug=B. A null list drops that parameter entirely, while
     * latitude, longitude and radius are primitives and so are always sent.
     */
    @GET("api/v1/chargingColumns")
    Observable<WsWrapper<List<Poi>>> columns(@Query("center_latitude") double latitude, @Query("center_longitude") double longitude,
                                             @Query("radius") int radius,
            @Query("charging_plug") List<String> charging_plugs,
            @Query("charging_current") List<String> charging_currents,
            @Query("charging_status") List<String> charging_statuses,
            @Query("parking_type") List<String> parking_type,
            @Query("additional_filters") List<String> filter);

    @GET("api/v1/chargingColumn")
    Observable<WsWrapper<Poi>> column(@Query("charging_column_code") String column_code);

    /**
     * Returns the raw Response with an unconverted ResponseBody, so the caller gets the status and
     * headers and reads the image bytes itself instead of Gson parsing them; the body must be
     * closed once it has been read.
     */
    @GET("api/v1/photo")
    Observable<Response<ResponseBody>> photo(@Query("photo_code") String photoCode,
                                             @Query("width") int w,
                                             @Query("height") int h,
                                             @Query("is_thumbnail") boolean thumbnail);

    @FormUrlEncoded
    @POST("api/v1/register/pushtoken")
    Observable<WsWrapper<Object>> registerToken(@Field("push_token") String pushToken, @Field("installation_code") String installation_id, @Field("os_code") String os_code);

    @GET("api/v1/feedback/categories/")
    Observable<WsWrapper<List<FeedbackCategory>>> feedbackCategories();

    /**
     * The boxed Integer and Double types let callers pass null to drop category, subcategory or
     * coordinates from the form, since Retrofit skips null fields.
     */
    @FormUrlEncoded
    @POST("api/v1/feedback/")
    Observable<WsWrapper<Object>> sendFeedback(@Field("category_id") Integer category_id,
                                               @Field("subcategory_id") Integer subcategory_id,
                                               @Field("message") String message,
                                               @Field("latitude") Double latitude,
                                               @Field("longitude") Double longitude,
                                               @Field("charging_column_code") String columnCode,
                                               @Field("device_model") String device_model,
                                               @Field("os_version") String os_version,
                                               @Field("attachment") String attachment);

    /**
     * The fixed brandName query stays in the path and Retrofit appends countryCode after it,
     * giving api/v1/support?brandName=ChargeAndFuel&countryCode=<value>.
     */
    @GET("api/v1/support?brandName=ChargeAndFuel")
    Observable<WsWrapper<List<BrandContactData>>> contactDataCF(@Query("countryCode") String countryCode);
    
    @GET("api/v1/config")
    Observable<WsWrapper<Config>> config();

    /**
     * Single-returning methods are served by the RxJava 2 adapter and emit exactly one value or an
     * error.
     */
    @GET("api/v1/vehicle")
    Single<WsWrapper<List<Car>>> getCars();

    @FormUrlEncoded
    @POST("api/v1/vehicle")
    Single<WsWrapper<Object>> selectCar(@Field("vehicle_code") String vehicle_code);

    /**
     * PUT with only query parameters and no request body.
     */
    @PUT("api/v1/push/notify")
    Single<WsWrapper<Object>> requestColumnAvailability(@Query("charging_column_code") String columnCode, @Query("evse_code") String evseCode);

    @GET("api/v1/chargingsessions")
    Single<WsWrapper<List<ChargingTransaction>>> transactions();

    /**
     * The favorite code is URL-encoded into the path segment; flag and unflag hit the same URL,
     * with PUT and DELETE respectively.
     */
    @PUT("api/v1/favorites/{favoriteCode}")
    Observable<WsWrapper<Object>> flagAsFavorite(@Path("favoriteCode") String favoriteCode);

    @DELETE("api/v1/favorites/{favoriteCode}")
    Observable<WsWrapper<Object>> unflagAsFavorite(@Path("favoriteCode") String favoriteCode);

    @GET("api/v1/favorites")
    Observable<WsWrapper<List<Object>>> userFavoritePois();

    /**
     * The status string becomes a path segment, so this addresses a different URL from the plain
     * list returned by transactions().
     */
    @GET("api/v1/chargingsessions/{status}")
    Single<WsWrapper<List<ChargingTransaction>>> getTransactionsByStatus(@Path("status") String status);
    
    @DELETE("api/v1/chargingsessions")
    Single<WsWrapper<Object>> deleteTransactionHistory();

    /**
     * The JSON content type is declared explicitly, the body goes through the Gson converter
     * registered on the Retrofit, and the reply is left as an untyped Object.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/log")
    Observable<Object> logTransaction(@Body JSONObject transaction);
}
