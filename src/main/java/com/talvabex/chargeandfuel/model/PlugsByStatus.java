/*
 * Immutable, parcelable count of a station's plugs in each occupancy state, mapped to the evse_
 * JSON keys by the generated Gson adapter.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
@AutoValue
public abstract class PlugsByStatus implements Parcelable {
	public static TypeAdapter<PlugsByStatus> typeAdapter(Gson gson){
		return new AutoValue_PlugsByStatus.GsonTypeAdapter(gson);
	}


	/**
	 * Arguments go in the order free, occupied, unknown, matching the accessors below.
	 */
	public static PlugsByStatus create(int freePlugs, int occupiedPlugs, int unknownPlugs) {
		return new AutoValue_PlugsByStatus(freePlugs, occupiedPlugs, unknownPlugs);
	}

	/**
	 * Fixed sample value with one plug in each of the three states.
	 */
	public static PlugsByStatus mock(){
		return create(1,1,1);
	}

	@SerializedName("evse_free")
	public abstract int numberOfFreePlugs();

	@SerializedName("evse_occupied")
	public abstract int numberOfOccupiedPlugs();

	@SerializedName("evse_unknown")
	public abstract int numberOfUnknownPlugs();
}
