/*
 * Parcels a plug-count summary as three ints in the fixed order free, occupied, unknown, which
 * CREATOR reads back in that same order.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PlugsByStatus extends $AutoValue_PlugsByStatus {

    public static final Parcelable.Creator<AutoValue_PlugsByStatus> CREATOR
            = new Parcelable.Creator<AutoValue_PlugsByStatus>() {

        public AutoValue_PlugsByStatus createFromParcel(Parcel parcel) {
            return new AutoValue_PlugsByStatus(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            );
        }

        public AutoValue_PlugsByStatus[] newArray(int size) {
            return new AutoValue_PlugsByStatus[size];
        }
    };

    AutoValue_PlugsByStatus(
            int numberOfFreePlugs,
            int numberOfOccupiedPlugs,
            int numberOfUnknownPlugs) {
        super(numberOfFreePlugs, numberOfOccupiedPlugs, numberOfUnknownPlugs);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numberOfFreePlugs());
        dest.writeInt(numberOfOccupiedPlugs());
        dest.writeInt(numberOfUnknownPlugs());
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

}
