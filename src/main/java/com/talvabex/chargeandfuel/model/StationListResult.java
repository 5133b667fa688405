/*
 * Pairs a list of stations with a position; both references are final and annotated non-null.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class StationListResult {
	public final List<Poi> data;
	public final LatLng position;

	public StationListResult(@NonNull List<Poi> data, @NonNull LatLng position) {
		this.data = data;
		this.position = position;
	}
}
