package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

/**
 * Immutable value type for one charging column; the Gson adapter and Parcelable support come from
 * the AutoValue extensions.
 */
@AutoValue
@SuppressWarnings({"IfMayBeConditional", "WeakerAccess"})
public abstract class ChargingColumn implements Parcelable {

    // The availability-request notification is shown once this many plugs are occupied, even if
    // others are still free.
    public static final int OCCUPIED_PLUGS_FOR_REQUEST_SHOWN = 2;

    public static TypeAdapter<ChargingColumn> typeAdapter(Gson gson) {
        return new $AutoValue_ChargingColumn.GsonTypeAdapter(gson);
    }

    // Builds a mock column: two fixed DC plugs followed by item_count generated plugs. For
    // item_count = 3 the generated statuses are "unknown", "occupied", "free", and only the last
    // one has remote auth disabled.
    public static ChargingColumn create(final int item_count) {
        final List<ChargingPlug> plugs = new ArrayList<>();

        plugs.add(ChargingPlug.create("Name with is a bit longer", CurrentType.DC));
        plugs.add(ChargingPlug.create("Name", CurrentType.DC));

        final List<Photo> photos = Arrays.asList(Photo.create("2334"),
                Photo.create("2334"),
                Photo.create("2334"),
                Photo.create("2334"));

        for (int i = 0; i < item_count; i++) {
            ValueUnitPair valueUnitPair = ValueUnitPair.create(i, "KILO_METER");
            String status = (i % 2 == 0) ? "free" : "occupied";
            if (i == 0) status = "unknown";
            plugs.add(ChargingPlug.create("BA-45345-4354" + i, CurrentType.DC,
                    status, "type_2", null, i != item_count - 1, valueUnitPair, valueUnitPair.displayName()));
        }

        final Random random = new Random(System.nanoTime());
        final String provider = Provider.ALL_PROVIDERS.get(random.nextInt(Provider.ALL_PROVIDERS.size()));
        // Arguments are positional in constructor order. The six values after the location info
        // are qualityChecked false, is3rdParty true, isFavorite false, isInFreeMode true,
        // isDirectPay false and isTempOutOfOrder false, followed by a null transaction id.
        return new AutoValue_ChargingColumn("w534534", // code
                CurrentType.AC, // current type code
                "free", // status
                provider, // provider code
                provider, // provider name
                "00.00-23.59", // working hours
                "Manufacturer", // manufacturer
                3, // parking spaces
                "Close by...", // location info
                false,
                true,
                false,
                true,
                false,
                false,
                null,
                "garage", // parking type
                plugs,
                photos, // photos
                null,
                PlugsByStatus.mock(),
                PlugsByStatus.mock());
    }

    // Real-data factory with a fresh random UUID as code. The flags are fixed as in the mock:
    // third party, free mode, qualityChecked false and no note.
    public static ChargingColumn create(@Nullable final String current_type_code,
                                        @Nullable final String status,
                                        @Nullable final String provider_code,
                                        @Nullable final String provider_name,
                                        @Nullable final String working_hours,
                                        @Nullable final String manufacturer,
                                        final int parking_spaces,
                                        @Nullable final String location_info,
                                        @Nullable final String parking_type_code,
                                        @Nullable final List<ChargingPlug> plugs,
                                        @Nullable final List<Photo> photos,
                                        @Nullable final String transaction_id,
                                        @Nullable final PlugsByStatus plugsInAC,
                                        @Nullable final PlugsByStatus plugsInDC) {
        // Argument order must match the accessor order; neighbouring strings of the same type
        // would swap silently.
        return new AutoValue_ChargingColumn(UUID.randomUUID().toString(),
                current_type_code, status, provider_code, provider_name, working_hours, manufacturer,
                parking_spaces, location_info, true, false, false, true,
                false, false, null, parking_type_code, plugs, photos,
                transaction_id, plugsInAC, plugsInDC);
    }

    /**
     * The id of this charging column
     */
    @SerializedName("charging_column_code")
    public abstract String code();

    /**
     * @return Current type code, values from {@link CurrentType}
     */
    @SerializedName("current_type_code")
    @Nullable
    public abstract String currentType();

    /**
     * @return Status code, e.g. free or occupied
     */
    @SerializedName("charging_column_status")
    @Nullable
    public abstract String occupiedStatus();

    /**
     * EVSE provider code.
     */
    @SerializedName("operator_code")
    @Nullable
    public abstract String providerCode();

    /**
     * EVSE provider name.
     */
    @SerializedName("operator_name")
    @Nullable
    public abstract String providerName();

    /**
     * The working hours for the charging evse
     */
    @SerializedName("working_hours")
    @Nullable
    public abstract String workingHours();

    /**
     * The manufacturer of the charging evse
     */
    @SerializedName("manufacturer_name")
    @Nullable
    public abstract String manufacturer();

    /**
     * Number of parking spaces of this charging column.
     */
    @SerializedName("parking_spaces")
    public abstract int parkingSpaces();

    /**
     * Additional information regarding the location.
     */
    @SerializedName("location_info")
    @Nullable
    public abstract String locationInfo();

    /**
     * Value indicates if the charging columna and its charging plugs are
     * provided by a third party (true/false).
     */
    @SerializedName("is_third_party")
    public abstract boolean is3rdParty();

    /**
     * Value indicates if the charging column and its charging plugs may be charged directly (true/false).
     */
    @SerializedName("is_direct_pay")
    public abstract boolean isDirectPay();

    /**
     * Value indicates if this station is currently be used ad a favourite one (true/false).
     */
    @SerializedName("is_favorite")
    public abstract boolean isFavorite();

    /**
     * Value indicates if this station may be used without a contract or not (true/false).
     */
    @SerializedName("is_in_free_mode")
    public abstract boolean isInFreeMode();

    /**
     * Value indicates if this station is out of order temporarily or not (true/false).
     */
    @SerializedName("is_temp_out_of_order")
    public abstract boolean isTempOutOfOrder();

    /**
     * Can be null when the backend sends no quality check value.
     */
    @SerializedName("is_quality_checked")
    @Nullable
    public abstract Boolean qualityChecked();

    /**
     * A note from backend
     */
    @SerializedName("charging_column_note")
    @Nullable
    public abstract String note();

    /**
     * Kind of parking, relevant for charging
     */
    @SerializedName("parking_type_code")
    @Nullable
    public abstract String parkingType();

    @SerializedName("charging_plugs")
    @Nullable
    public abstract List<ChargingPlug> plugs();

    @SerializedName("photos")
    @Nullable
    public abstract List<Photo> photos();

    @SerializedName("transaction_id")
    @Nullable
    public abstract String transactionId();

    @SerializedName("number_of_plugs_in_status_ac")
    @Nullable
    public abstract PlugsByStatus plugsInAC();

    @SerializedName("number_of_plugs_in_status_dc")
    @Nullable
    public abstract PlugsByStatus plugsInDC();





    // Builds the provider logo URL from the provider code and the requested pixel width. A null
    // provider code is concatenated as the text "null".
    public String getLogoURL(int width) {
        // photo_code is the provider code, width is the requested image width
        return MyApplication.serviceUrl() + "api/v1/photo/provider?photo_code=" + providerCode() + "&width=" + width;
    }

    /**
     * @return The first photo, or null if there is none
     */
    @Nullable
    public Photo mainPhoto() {
        // Null and empty photo lists are treated the same.
        if (photos() != null && photos().size() > 0) {
            return photos().get(0);
        } else {
            return null;
        }
    }

    /**
     * @return A map from plug type code to the number of plugs having it, counting both
     * plugType and plugType2 of each plug.
     */
    @NonNull
    public LinkedHashMap<String, Integer> plugTypeCount() {
        final LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        final List<ChargingPlug> plugs = plugs();

        // A null plug list gives an empty map rather than null.
        if (plugs == null) return map;

        for (ChargingPlug plug : plugs) {
            if (plug.plugType() != null) {
                final Integer count = map.get(plug.plugType());

                if (count == null) {
                    map.put(plug.plugType(), 1);
                } else {
                    final Integer temp = map.get(plug.plugType()) + 1;
                    map.put(plug.plugType(), temp);
                }
            }

            if (plug.plugType2() != null) {
                final Integer count = map.get(plug.plugType2());

                if (count == null) {
                    map.put(plug.plugType2(), 1);
                } else {
                    final Integer temp = map.get(plug.plugType2()) + 1;
                    map.put(plug.plugType2(), temp);
                }
            }
        }

        return map;
    }

    public boolean hasPhotos() {
        return photos() != null
                && photos().size() > 0;
    }

    @ColorRes
    public int mapPinColorRes() {
        // Any status other than exactly "free" or "occupied", including null, keeps the hide
        // colour. The comparison is case-sensitive.
        int color = R.color.charging_station_list_item_station_available_hide_color;

        if ("free".equals(occupiedStatus())) {
            color = R.color.charging_station_list_item_station_available_green;
        }

        if ("occupied".equals(occupiedStatus())) {
            color = R.color.charging_station_list_item_station_available_red;
        }

        return color;
    }

    @ColorRes
    public int availabilityColorRes() {
        // Same mapping as mapPinColorRes, so the list and the map pins only agree while both are
        // changed together.
        int color = R.color.charging_station_list_item_station_available_hide_color;

        if ("free".equals(occupiedStatus())) {
            color = R.color.charging_station_list_item_station_available_green;
        }

        if ("occupied".equals(occupiedStatus())) {
            color = R.color.charging_station_list_item_station_available_red;
        }

        return color;
    }

    public String mapPinText() {
        // "dc" and "acdc" both show "DC"; every other code, including null, shows "AC".
        return isDC() ? CurrentType.DC.toUpperCase() : CurrentType.AC.toUpperCase();
    }

    public boolean isAC() {
        // Both isAC and isDC are true for "acdc". A null or unknown code counts as AC only.
        return CurrentType.BOTH.equals(currentType()) || !isDC();
    }

    public boolean isDC() {
        return CurrentType.DC.equals(currentType()) || CurrentType.BOTH.equals(currentType());
    }

    /**
     * @return True in case quality is checked or not known (null).
     */
    public boolean isQualityChecked() {
        // The null check must come first, because unboxing a null Boolean would throw.
        return qualityChecked() == null || qualityChecked();
    }

    /**
     * @return the number of plugs of the column.
     */
    private int plugsCount() {
        final List<ChargingPlug> plugs = plugs();

        // A null plug list counts as zero plugs.
        if (plugs == null) return 0;

        return plugs.size();
    }

    private int occupiedPlugsCount() {
        final List<ChargingPlug> plugs = plugs();

        if (plugs == null) return 0;

        int count = 0;

        for (ChargingPlug plug : plugs) {
            // Only plugs whose status is exactly "occupied" are counted.
            if (plug.isOccupied()) count++;
        }

        return count;
    }

    public boolean shouldShowRequestAvailabilityNotification() {
        // With no plugs (null or empty), 0 == 0 and this returns true. With 3 plugs it is true for
        // 2 or more occupied. With 1 plug it is true when that plug is occupied.
        return plugsCount() == occupiedPlugsCount()
                || occupiedPlugsCount() >= OCCUPIED_PLUGS_FOR_REQUEST_SHOWN;
    }
}
