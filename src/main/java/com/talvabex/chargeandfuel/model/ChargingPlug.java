/*
 * Models one plug of a charging column. It is read from and written to JSON by the generated Gson
 * adapter and passed between Android components as a Parcelable. Its status, plug type and current
 * type codes are plain strings, which the helper methods map to drawable and string resources. A
 * null or unrecognised code falls back to an unknown, help or AC resource. The factories build
 * sample plugs from fixed values. isOccupied is what ChargingColumn counts when it decides whether
 * to show its availability request notification.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.talvabex.chargeandfuel.R;

import java.util.UUID;

@AutoValue
@SuppressWarnings("WeakerAccess")
public abstract class ChargingPlug implements Parcelable {

    public static TypeAdapter<ChargingPlug> typeAdapter(Gson gson) {
        return new $AutoValue_ChargingPlug.GsonTypeAdapter(gson);
    }

    /**
     * Sample plug whose first constructor value is the first ten characters of a random UUID
     * string. All other values are fixed, except the one drawn from CurrentType.random().
     */
    public static ChargingPlug create() {
        return new AutoValue_ChargingPlug(UUID.randomUUID().toString().substring(0, 10),
                                          "schuko",
                                          "ccs",
                                          "free",
                                          CurrentType.random(),
                                          "42343",
                                          true,
                                          ValueUnitPair.mock(),
                                          ValueUnitPair.mock().displayName());
    }

    /**
     * Shortcut to the full factory with status "free", plug type codes "schuko" and "ccs", remote
     * auth enabled and mock power values, so only the name and current type vary.
     */
    public static ChargingPlug create(String plug_name, final String currentType) {
        return create(plug_name,
                      currentType,
                      "free",
                      "schuko",
                      "ccs",
                      true, ValueUnitPair.mock(),
                      ValueUnitPair.mock().displayName());
    }

    /**
     * Used by the two-argument factory and by ChargingColumn's sample data. Alongside the caller's
     * values, the constructor always receives the literal "42343", whatever is passed in.
     */
    public static ChargingPlug create(String plug_name,
                                      String current_type_code,
                                      String status,
                                      String plug_type,
                                      String plug_type2,
                                      boolean auth_remote_enabled,
                                      ValueUnitPair maxPower,
                                      String localizedMaximumChargingPower) {
        return new AutoValue_ChargingPlug(plug_name, plug_type, plug_type2, status,
                                          current_type_code, "42343", auth_remote_enabled,
                                          maxPower, localizedMaximumChargingPower);
    }

    /**
     * @return A unique code for this charging plug.
     */
    @SerializedName("evse_code")
    public abstract String evseCode();

    /**
     * @return A user friendly name for this plug.
     */
    @SerializedName("evse_name")
    public abstract String name();

    /**
     * @return Current type code, values from {@link CurrentType}
     */
    @SerializedName("current_type_code")
    @Nullable
    public abstract String currentType();

    /**
     * @return Status code, e.g. free or occupied
     */
    @SerializedName("evse_status")
    @Nullable
    public abstract String occupiedStatus();

    /**
     * @return Plugtype code, e.g. schuko, type_2, ccs or chademo
     */
    @SerializedName("plug_type_code")
    @Nullable
    public abstract String plugType();

    /**
     * @return Plugtype2 code, e.g. schuko, type_2, ccs or chademo
     */
    @SerializedName("plug_type2_code")
    @Nullable
    public abstract String plugType2();

    /**
     * Determines if this plugs supports auth remote
     */
    @SerializedName("auth_remote_enabled")
    public abstract boolean authRemoteAvailable();

    /**
     * Energy ppecification
     */
    @SerializedName("max_charging_power_kva")
    @Nullable
    public abstract ValueUnitPair maxChargingPower();

    /**
     * Maximum charging power text describtion.
     */
    @SerializedName("localizedMaxiumumChargingPower")
    @Nullable
    public abstract String localizedMaximumChargingPower();


    /**
     * @param plugType plug type code
     * @return The appropriate ic_plugs icon value
     */
    public static int plugTypeDrawableResId(final String plugType) {
        // A null code gets the same help icon as an unknown code, so callers can pass plugType2()
        // of a plug that has no second type without checking it first.
        if (plugType == null) {
            return R.drawable.ic_help_outline_black_36dp;
        }

        // A switch on a String compares with equals and is case-sensitive, so "CCS" or "Type_2"
        // fall through to the help icon.
        switch (plugType) {
            case "ccs":
                return R.drawable.ic_plug_ccs;
            case "type_2":
                return R.drawable.ic_plug_typ2;
            case "schuko":
                return R.drawable.ic_plug_schuko;
            case "chademo":
                return R.drawable.ic_plug_chademo;
            default:
                return R.drawable.ic_help_outline_black_36dp;
        }
    }

    /**
     * Depending on the state we show different icons
     *
     * @return a ic_plugs icon resource depending on the status
     */
    @DrawableRes
    public int getPointStatusDrawableResId() {
        // This check must come before the switch, because a switch on a null String throws a
        // NullPointerException.
        if (occupiedStatus() == null) {
            return R.drawable.ic_point_unknown;
        }
        // Only "free" and "occupied" get their own icons. Any other status, such as the "unknown"
        // given to the first generated plug in ChargingColumn's sample data, gets the unknown
        // icon.
        switch (occupiedStatus()) {
            case "free":
                return R.drawable.ic_point_available;
            case "occupied":
                return R.drawable.ic_point_unavailable;
            default:
                return R.drawable.ic_point_unknown;
        }
    }

    /**
     * Instance shortcut for the first plug type. It shares the static mapper's fallback rules.
     */
    public int plugTypeDrawableResId() {
        return plugTypeDrawableResId(plugType());
    }

    /**
     * Same as above for the second plug type, which is often null and then gives the help icon.
     */
    public int plugType2DrawableResId() {
        return plugTypeDrawableResId(plugType2());
    }

    /**
     * Null and every code other than "ac" or "dc" give the AC plain icon, including
     * CurrentType.BOTH ("acdc").
     */
    public int currentTypeDrawablePlainResId() {
        if (currentType() == null) {
            return R.drawable.ic_ac_plain;
        }

        switch (currentType()) {
            case CurrentType.AC:
                return R.drawable.ic_ac_plain;
            case CurrentType.DC:
                return R.drawable.ic_dc_plain;
            default:
                return R.drawable.ic_ac_plain;
        }
    }

    /**
     * Same mapping and fallback as the plain variant, using the non-plain icons.
     */
    public int currentTypeDrawableResId() {
        if (currentType() == null) {
            return R.drawable.ic_ac;
        }

        switch (currentType()) {
            case CurrentType.AC:
                return R.drawable.ic_ac;
            case CurrentType.DC:
                return R.drawable.ic_dc;
            default:
                return R.drawable.ic_ac;
        }
    }

    /**
     * Unlike the drawable mapper, a null code maps to the schuko name, not to an unknown entry. An
     * unrecognised non-null code gives plug_type_unknown.
     */
    @StringRes
    public static int plugTypeNamePlainResId(String plugType) {
        if (plugType == null) {
            return R.string.plug_type_shuko_plain;
        }

        switch (plugType) {
            case "ccs":
                return R.string.plug_type_combo_plain;
            case "type_2":
                return R.string.plug_type_typ2_plain;
            case "schuko":
                return R.string.plug_type_shuko_plain;
            case "chademo":
                return R.string.plug_type_chademo_plain;
            default:
                return R.string.plug_type_unknown;
        }
    }

    /**
     * Mirrors getPointStatusDrawableResId: "free" gives available, "occupied" gives unavailable,
     * and null or anything else gives unknown.
     */
    public int statusStringResId() {
        if (occupiedStatus() == null) {
            return R.string.charging_station_details_info_tile_point_unknown;
        }

        switch (occupiedStatus()) {
            case "free":
                return R.string.charging_station_details_info_tile_point_available;
            case "occupied":
                return R.string.charging_station_details_info_tile_point_unavailable;
            default:
                return R.string.charging_station_details_info_tile_point_unknown;
        }
    }

    /**
     * Only the exact string "occupied" counts. A plug with a null, "free" or "unknown" status is
     * not counted by ChargingColumn's occupied count.
     */
    public boolean isOccupied() {
        return "occupied".equals(occupiedStatus());
    }


}
