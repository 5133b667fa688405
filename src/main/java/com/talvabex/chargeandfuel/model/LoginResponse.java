/*
 * Holds the login reply: the access and refresh tokens plus their two expiry values, read through
 * the Gson adapter. isOkForLogin decides whether the reply can be used to log in.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class LoginResponse implements Parcelable {

    /**
     * @return a mock LoginResponse
     */
    public static LoginResponse createMock() {
        // The mock passes 3600 for both expiry values, alongside fixed token strings.
        return create("35345234523452", "35324523452", 3600l, 3600l);
    }

    public static TypeAdapter<LoginResponse> typeAdapter(Gson gson) {
        return new $AutoValue_LoginResponse.GsonTypeAdapter(gson);
    }

    /**
     * Values go straight to the constructor in the same order as the abstract accessors below,
     * with no conversion between units.
     */
    public static LoginResponse create(String access_token, String refresh_token, long expired_in_milis, long refresht_expired_in_milis) {
        return new AutoValue_LoginResponse(access_token, refresh_token, expired_in_milis, refresht_expired_in_milis);
    }

    @Nullable
    @SerializedName("access_token")
    public abstract String accessToken();

    @Nullable
    @SerializedName("refresh_token")
    public abstract String refreshToken();

    @SerializedName("expires_in")
    public abstract long expiresInSeconds();

    @SerializedName("refresh_expires_in")
    public abstract long refreshExpiresInMilis();

    /**
     * @return True in case this object can be used to login.
     */
    public boolean isOkForLogin() {
        // Only a non-empty access token is required. The refresh token and both expiry values are
        // not checked.
        return !TextUtils.isEmpty(accessToken());
    }
}
