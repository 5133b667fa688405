/*
 * Flattens a point of interest into an Android Parcel and rebuilds it through CREATOR in the same
 * field order. The code and coordinates come first with no null flag. Street, house number, city
 * and zip code follow, each behind an int flag (0 then the string, or 1 for null), then the
 * search-radius int, the charging column as a nested Parcelable, and two flagged parking-duration
 * strings. Because the Parcel holds no field names, both sides must list the fields identically.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Poi extends $AutoValue_Poi {

    public static final Parcelable.Creator<AutoValue_Poi> CREATOR
            = new Parcelable.Creator<AutoValue_Poi>() {

        public AutoValue_Poi createFromParcel(Parcel parcel) {
            return new AutoValue_Poi(
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt(),
                    (ChargingColumn)parcel.readParcelable(ChargingColumn.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null
            );
        }

        public AutoValue_Poi[] newArray(int size) {
            return new AutoValue_Poi[size];
        }
    };

    AutoValue_Poi(
            String code,
            double latitude,
            double longitude,
            String street,
            String houseNumber,
            String cityName,
            String zipCode,
            int increasedRadiusOfTheSearchbase,
            ChargingColumn column,
            String maxParkingDuration,
            String maxFreeParkingDuration) {
        super(
                code,
                latitude,
                longitude,
                street,
                houseNumber,
                cityName,
                zipCode,
                increasedRadiusOfTheSearchbase,
                column,
                maxParkingDuration,
                maxFreeParkingDuration
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code());
        dest.writeDouble(latitude());
        dest.writeDouble(longitude());
        // For example, a point with no street writes 1 here and skips the string, so the next int
        // read is the house-number flag.
        if (street() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(street());
        }
        if (houseNumber() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(houseNumber());
        }
        if (cityName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(cityName());
        }
        if (zipCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(zipCode());
        }
        dest.writeInt(increasedRadiusOfTheSearchbase());
        // The column sits between the radius and the parking durations, so moving this call would
        // shift every later read.
        dest.writeParcelable(column(), flags);
        if (maxParkingDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(maxParkingDuration());
        }
        if (maxFreeParkingDuration() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(maxFreeParkingDuration());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
