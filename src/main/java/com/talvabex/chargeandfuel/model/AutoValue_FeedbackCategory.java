/*
 * Parcels a feedback category as its id, its name and its list of subcategories, which are
 * themselves feedback categories, so a whole tree of categories is written and rebuilt in one
 * pass.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_FeedbackCategory extends $AutoValue_FeedbackCategory {

    public static final Parcelable.Creator<AutoValue_FeedbackCategory> CREATOR
            = new Parcelable.Creator<AutoValue_FeedbackCategory>() {

        public AutoValue_FeedbackCategory createFromParcel(Parcel parcel) {
            return new AutoValue_FeedbackCategory(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readArrayList(FeedbackCategory.class.getClassLoader())
            );
        }

        public AutoValue_FeedbackCategory[] newArray(int size) {
            return new AutoValue_FeedbackCategory[size];
        }
    };

    AutoValue_FeedbackCategory(
        int id,
        String name,
        List<FeedbackCategory> subCategories) {
        super(id, name, subCategories);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id());
        dest.writeString(name());
        // The order id, name, list must stay aligned with the three reads in the creator.
        dest.writeList(subCategories());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
