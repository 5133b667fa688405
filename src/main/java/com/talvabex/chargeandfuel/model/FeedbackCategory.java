/*
 * Holds one node of a feedback category tree: an id, a name and an optional list of child
 * categories under the JSON key "subs", which can nest to any depth.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("WeakerAccess")
@AutoValue
public abstract class FeedbackCategory implements Parcelable {

    public static TypeAdapter<FeedbackCategory> typeAdapter(Gson gson) {
        return new $AutoValue_FeedbackCategory.GsonTypeAdapter(gson);
    }


    /**
     * Both factories hard-code id 1, so categories built here cannot be told apart by id. A null
     * child list marks a leaf.
     */
    public static FeedbackCategory create(String name) {
        return new AutoValue_FeedbackCategory(1, name, null);
    }

    public static FeedbackCategory create(String name, List<FeedbackCategory> subCategories) {
        return new AutoValue_FeedbackCategory(1, name, subCategories);
    }

    @SerializedName("id")
    public abstract int id();

    @SerializedName("name")
    public abstract String name();

    @SerializedName("subs")
    @Nullable
    public abstract List<FeedbackCategory> subCategories();
}
