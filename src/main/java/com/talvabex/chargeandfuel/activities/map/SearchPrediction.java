/*
 * Holds a place suggestion as four plain strings in an AutoValue class that implements
 * AutocompletePrediction. It can therefore be shown wherever a Places result is expected, passed
 * in a Parcel, and read and written by Gson through the adapter returned by typeAdapter. The
 * second factory converts a live prediction into this form. The interface getters return the
 * stored strings and ignore any style they are given.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.style.CharacterStyle;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@AutoValue
public abstract class SearchPrediction implements AutocompletePrediction, Parcelable {

    public static SearchPrediction create(String fullText, String primaryText, String secondaryText, String placeID)
    {
        return new AutoValue_SearchPrediction(fullText, primaryText, secondaryText, placeID);
    }

    /**
     * Passing null as the style yields unstyled text, which toString turns into plain strings. A
     * null from any of these getters would throw a NullPointerException here.
     */
    public static SearchPrediction create(AutocompletePrediction autocompletePrediction) {
        return new AutoValue_SearchPrediction(
                autocompletePrediction.getFullText(null).toString(),
                autocompletePrediction.getPrimaryText(null).toString(),
                autocompletePrediction.getSecondaryText(null).toString(),
                autocompletePrediction.getPlaceId());
    }

    /**
     * Returns a prediction built from fixed sample values.
     */
    public static final SearchPrediction mock() {
        return SearchPrediction.create("FULL","primary text", "secondary text", "asdf1234");
    }

    /**
     * Holds five equal entries, each a separate instance.
     */
    public static final List<SearchPrediction> mockList()
    {
        List<SearchPrediction> mockList = new ArrayList<>();
        mockList.add(mock());
        mockList.add(mock());
        mockList.add(mock());
        mockList.add(mock());
        mockList.add(mock());
        return  mockList;
    }

    /**
     * The SerializedName keys fix the JSON names used by the Gson adapter, so renaming a method
     * leaves the JSON unchanged as long as its key stays the same.
     */
    @SerializedName("fullText")
    public abstract String fullText();

    @SerializedName("primaryText")
    public abstract String primaryText();

    @SerializedName("secondaryText")
    public abstract String secondaryText();

    @SerializedName("placeID")
    public abstract String placeID();

    public static TypeAdapter<SearchPrediction> typeAdapter(Gson gson) {
        return new AutoValue_SearchPrediction.GsonTypeAdapter(gson);
    }

    @Override
    public CharSequence getFullText(@Nullable CharacterStyle characterStyle) {
        return fullText();
    }

    @Override
    public CharSequence getPrimaryText(@Nullable CharacterStyle characterStyle) {
        return primaryText();
    }

    @Override
    public CharSequence getSecondaryText(@Nullable CharacterStyle characterStyle) {
        return secondaryText();
    }

    @Nullable
    @Override
    public String getPlaceId() {
        return placeID();
    }

    /**
     * No place types are stored, so this returns null.
     */
    @Nullable
    @Override
    public List<Integer> getPlaceTypes() {
        return null;
    }

    /**
     * Returns null, not a copy of this object.
     */
    @Override
    public AutocompletePrediction freeze() {
        return null;
    }

    @Override
    public boolean isDataValid() {
        return false;
    }
}
