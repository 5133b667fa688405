/*
 * Declares the country contact value type, with a required name and two optional texts, their JSON
 * keys, Parcelable support and a factory for its Gson stream adapter.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
public abstract class CountryContactData implements Parcelable {

	@SerializedName("name")
	public abstract String name();
	
	@SerializedName("supportInfoText")
	public abstract @Nullable String supportInfoText();
	
	@SerializedName("supportContactText")
	public abstract @Nullable String supportContactText();
	
	/**
	 * Each call builds a fresh adapter that fetches its String adapters from the given Gson.
	 */
	public static TypeAdapter<CountryContactData> typeAdapter(Gson gson) {
		return new $AutoValue_CountryContactData.GsonTypeAdapter(gson);
	}
}
