/*
 * Holds remote app settings read from JSON: AC and DC price texts, numeric per-minute and
 * per-session prices, the expected app versions for Android and iOS, and an app-lock switch with
 * its title and message. There is no factory here, so instances come from the Gson adapter or from
 * a parcel.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
@SuppressWarnings("WeakerAccess")
public abstract class Config implements Parcelable {

    public static TypeAdapter<Config> typeAdapter(Gson gson) {
        return new $AutoValue_Config.GsonTypeAdapter(gson);
    }

    /**
     * Price text for AC
     */
    @SerializedName("price_text_ac")
    @Nullable
    public abstract String priceTextAC();

    /**
     * Price text for DC
     */
    @SerializedName("price_text_dc")
    @Nullable
    public abstract String priceTextDC();

    /**
     * The per-minute prices are primitive floats, so unlike the nullable texts they always hold a
     * number.
     */
    @SerializedName("price_ac_per_minute")
    public abstract float pricePerMinuteAC();

    @SerializedName("price_dc_per_minute")
    public abstract float pricePerMinuteDC();

    /**
     * The per-session prices, like the per-minute ones, are kept separately for AC and DC.
     */
    @SerializedName("price_ac_per_session")

    public abstract float pricePerSessionAC();

    @SerializedName("price_dc_per_session")
    public abstract float pricePerSessionDC();

    /**
     * Expected Android app version.
     */
    @SerializedName("android_version")
    @Nullable
    public abstract String androidVersion();

    /**
     * Expected iOS app version.
     */
    @SerializedName("ios_version")
    @Nullable
    public abstract String iosVersion();

    /**
     * Whether the app lock is enabled
     */
    @SerializedName("lock_is_enabled")
    public abstract boolean isLockEnabled();

    /**
     * Locking message.
     */
    @SerializedName("lock_message")
    @Nullable
    public abstract String lockMessage();

    /**
     * Locking title.
     */
    @SerializedName("lock_title")
    @Nullable
    public abstract String lockTitle();
}
