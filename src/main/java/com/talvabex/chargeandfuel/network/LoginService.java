/*
 * Declares the single token endpoint, which NetworkModule binds to the LOGIN Retrofit, whose
 * client carries the interceptor in DONT_USE_AUTH mode.
 */
package com.talvabex.chargeandfuel.network;

import com.talvabex.chargeandfuel.model.LoginResponse;
import com.talvabex.chargeandfuel.model.WsWrapper;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface LoginService {

    /**
     * Response wrapping gives the caller the HTTP status and headers along with the body. Null
     * fields are left out of the form, so callers can send only the fields their grant type needs.
     */
    @FormUrlEncoded
    @POST("api/v1/token")
    Observable<Response<WsWrapper<LoginResponse>>> login(
            @Field("card_number") String cardNumber,
            @Field("password") String password,
            @Field("remember_me") Boolean remember_me,
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("installation_id") String installationId);
}
