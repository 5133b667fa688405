/*
 * Declares the brand contact value type, with its JSON key names, its Parcelable contract and a
 * factory giving Gson its stream adapter.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@AutoValue
public abstract class BrandContactData implements Parcelable {

	@SerializedName("name")
	public abstract String name();
	
	@SerializedName("countries")
	public abstract @Nullable List<CountryContactData> countriesContactData();
	
	/**
	 * Returns a new adapter on each call, bound to the given Gson for the name and country list
	 * lookups.
	 */
	public static TypeAdapter<BrandContactData> typeAdapter(Gson gson) {
		return new $AutoValue_BrandContactData.GsonTypeAdapter(gson);
	}
}
