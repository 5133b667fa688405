/*
 * Parcels a photo as a single code string, which writeToParcel writes and CREATOR reads back into
 * a new instance.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Photo extends $AutoValue_Photo {

    public static final Parcelable.Creator<AutoValue_Photo> CREATOR
            = new Parcelable.Creator<AutoValue_Photo>() {

        public AutoValue_Photo createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel wrote, with no null flag in front of it.
            return new AutoValue_Photo(in.readString());
        }

        public AutoValue_Photo[] newArray(int size) {
            return new AutoValue_Photo[size];
        }
    };

    AutoValue_Photo(String code) {
        super(code);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
