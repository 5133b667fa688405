/*
 * Immutable, parcelable photo reference holding one code, which the generated Gson adapter reads
 * from and writes to the JSON key photo_code.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@AutoValue
public abstract class Photo implements Parcelable {
	public static Photo create(String code){
		return new AutoValue_Photo(code);
	}

	public static TypeAdapter<Photo> typeAdapter(Gson gson){
		return new AutoValue_Photo.GsonTypeAdapter(gson);
	}

	@SerializedName("photo_code")
	public abstract String code();
}
