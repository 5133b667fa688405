/*
 * Parcels a number with its unit as a double followed by a string, written and read in that order.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ValueUnitPair extends $AutoValue_ValueUnitPair {

    public static final Parcelable.Creator<AutoValue_ValueUnitPair> CREATOR
            = new Parcelable.Creator<AutoValue_ValueUnitPair>() {

        public AutoValue_ValueUnitPair createFromParcel(Parcel parcel) {
            return new AutoValue_ValueUnitPair(
                    parcel.readDouble(),
                    parcel.readString()
            );
        }

        public AutoValue_ValueUnitPair[] newArray(int size) {
            return new AutoValue_ValueUnitPair[size];
        }
    };

    AutoValue_ValueUnitPair(double value, String unit) {
        super(value, unit);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value());
        dest.writeString(unit());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
