/*
 * Immutable, parcelable number with a unit code, read from JSON. It is shown as text by formatting
 * the number and mapping the unit code to a short label.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.text.DecimalFormat;

@AutoValue
public abstract class ValueUnitPair implements Parcelable {
	public static TypeAdapter<ValueUnitPair> typeAdapter(Gson gson) {
		return new AutoValue_ValueUnitPair.GsonTypeAdapter(gson);
	}

	public static ValueUnitPair create(double value, String unit) {
		return new AutoValue_ValueUnitPair(value, unit);
	}

	public static ValueUnitPair mock() {
		return create(10, Unit.KILO_METER);
	}

	@SerializedName("value")
	public abstract double value();

	@SerializedName("unit")
	public abstract String unit();

	public String displayName() {
		// The pattern #.## drops trailing zeros and keeps at most two decimals in the default
		// locale, e.g. 10.0 gives "10 km" and 3.456 with KILO_WATT gives "3.46 kW".
		DecimalFormat decimalFormat = new DecimalFormat("#.##");

		return String.format("%s %s", decimalFormat.format(value()), getUnitDisplayValue(unit()));
	}

	@NonNull
	private String getUnitDisplayValue(String unit) {
		switch (unit) {
			case Unit.KILO_METER:
				return "km";

			case Unit.KILO_WATT:
				return "kW";

			case Unit.KILO_WATT_HOUR:
				return "kWh";

			case Unit.KILO_WATT_HOUR_PER_HUNDRED_KILOMETER:
				return "kWh/100km";

			// Unknown codes give an empty label, which leaves a trailing space such as "5 "; a
			// null unit throws in the string switch.
			default:
				return "";
		}
	}
}
