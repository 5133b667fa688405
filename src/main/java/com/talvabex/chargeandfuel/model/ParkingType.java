/*
 * Maps parking-location codes to their icon, name and description resources. Each of the three
 * lookups switches on the code and falls back to the unknown resource for any code it does not
 * match. UNKNOWN has no case of its own and also reaches that fallback. ALL_TYPES_ORDERED fixes a
 * display order, and ALL_TYPES is a set copy that SearchFilter selects in full by default.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.talvabex.chargeandfuel.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class ParkingType {
	public static final String PUBLIC = "public";
	public static final String GARAGE = "garage";
	public static final String PREMISES = "premises";
	public static final String PRIVATE = "private";
	public static final String SUPERMARKET = "supermarket";
	public static final String GAS_STATION = "gas_station";

	//use default
	public static final String UNKNOWN = "unknown";

	/**
	 * This list keeps its order, with UNKNOWN last; the HashSet built from it below does not keep
	 * that order.
	 */
	public static final List<String> ALL_TYPES_ORDERED = Arrays.asList(
			PUBLIC, GARAGE, PREMISES, PRIVATE, SUPERMARKET, GAS_STATION, UNKNOWN
	);

	public static final HashSet<String> ALL_TYPES = new HashSet<>(ALL_TYPES_ORDERED);

	@DrawableRes
	public static int iconResId(String type) {
		// A switch on a String calls hashCode on the argument, so a null type throws
		// NullPointerException instead of reaching the fallback; the same holds for the two
		// lookups below.
		switch (type) {
			case PUBLIC:
				return R.drawable.ic_type_public;

			case GARAGE:
				return R.drawable.ic_type_garage;

			case PREMISES:
				return R.drawable.ic_type_premises;

			case PRIVATE:
				return R.drawable.ic_type_private;

			case SUPERMARKET:
				return R.drawable.ic_type_supermarket;

			case GAS_STATION:
				return R.drawable.ic_type_gas_station;
		}

		// Reached for UNKNOWN and for any unlisted code, such as "lot", so every non-null input
		// gets an icon.
		return R.drawable.ic_type_unknown;
	}

	@StringRes
	public static int nameResId(String type) {
		switch (type) {
			case PUBLIC:
				return R.string.type_public;

			case GARAGE:
				return R.string.type_garage;

			case PREMISES:
				return R.string.type_premises;

			case PRIVATE:
				return R.string.type_private;

			case SUPERMARKET:
				return R.string.type_supermarket;

			case GAS_STATION:
				return R.string.type_gas_station;
		}

		return R.string.type_unknown;
	}

	@StringRes
	public static int descResId(String type) {
		switch (type) {
			case PUBLIC:
				return R.string.type_public_desc;

			case GARAGE:
				return R.string.type_garage_desc;

			case PREMISES:
				return R.string.type_premises_desc;

			case PRIVATE:
				return R.string.type_private_desc;

			case SUPERMARKET:
				return R.string.type_supermarket_desc;

			case GAS_STATION:
				return R.string.type_gas_station_desc;
		}

		return R.string.type_unknown_desc;
	}

}
