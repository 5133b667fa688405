/*
 * The concrete SearchPrediction type, and the only one that can travel through an Android Parcel.
 * writeToParcel stores the four strings in a fixed order, and CREATOR reads them back in the same
 * order to rebuild the value.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_SearchPrediction extends $AutoValue_SearchPrediction {
    AutoValue_SearchPrediction(
            String fullText,
            String primaryText,
            String secondaryText,
            String placeID) {
        super(fullText, primaryText, secondaryText, placeID);
    }

    public static final Parcelable.Creator<AutoValue_SearchPrediction> CREATOR =
            new Parcelable.Creator<AutoValue_SearchPrediction>() {
                @Override
                public AutoValue_SearchPrediction createFromParcel(Parcel in) {
                    // Java evaluates arguments left to right, so the four reads map onto fullText,
                    // primaryText, secondaryText and placeID exactly in the order writeToParcel
                    // wrote them. Changing either side alone would swap fields.
                    return new AutoValue_SearchPrediction(
                            in.readString(),
                            in.readString(),
                            in.readString(),
                            in.readString()
                    );
                }

                @Override
                public AutoValue_SearchPrediction[] newArray(int size) {
                    return new AutoValue_SearchPrediction[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullText());
        dest.writeString(primaryText());
        dest.writeString(secondaryText());
        dest.writeString(placeID());
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }
}
