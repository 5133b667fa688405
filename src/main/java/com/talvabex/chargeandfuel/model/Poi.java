/*
 * A charging location, read from JSON and parcelable, that also serves as a map cluster item. Its
 * coordinates are turned into a LatLng once and cached. calculateDistanceTo fills a mutable
 * distance from that position, and the distance getters, distanceString and PoiDistanceComparator
 * read it. The distance stays -1 until it is computed, and distanceString and the comparator treat
 * a negative value as unknown. Two factories build instances locally, one at a random point and
 * one with fixed coordinates.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;
import com.talvabex.chargeandfuel.util.MockUtils;

import java.util.Comparator;
import java.util.UUID;

import timber.log.Timber;

@SuppressWarnings("unused")
@AutoValue
public abstract class Poi implements Parcelable, ClusterItem {
	/**
	 * Meters to the last point passed to calculateDistanceTo, or -1 if none yet; it is not an
	 * AutoValue property, so generated equals and hashCode ignore it.
	 */
	private double distance = -1;
	private LatLng position;

	/**
	 * Builds a station at a random point from MockUtils.randomLocation, with fixed address text
	 * and a column from ChargingColumn.create.
	 */
	public static Poi create(int columnNumber) {
		LatLng position = MockUtils.randomLocation(10.003625, 53.527939, 2000);
		ChargingColumn column = ChargingColumn.create(columnNumber);

		Timber.d(column.toString());

		return new AutoValue_Poi("343", position.latitude, position.longitude, "Am Weichselgarten", "34", "Erlangen", "91088", 0, column, null,null);
	}

	/**
	 * The code is a fresh random UUID and both coordinates are 2.0, whatever address is passed.
	 */
	public static Poi create(String streetName, String houseNumber, String cityName, String zipCode, int increasedRadius, ChargingColumn chargingColumn, String maxFreeParkingDuration, String maxParkingDuration) {
		return new AutoValue_Poi(UUID.randomUUID().toString(), 2.0, 2.0, streetName, houseNumber, cityName, zipCode, increasedRadius, chargingColumn, maxFreeParkingDuration, maxParkingDuration);
	}

	public static TypeAdapter<Poi> typeAdapter(Gson gson) {
		return new AutoValue_Poi.GsonTypeAdapter(gson);
	}

	public double distance() {
		return distance;
	}

	/**
	 * Divides the raw field, so an unset distance gives -0.001 here.
	 */
	public double distanceInKm() {
		return distance / 1000D;
	}

	public void distance(double distance) {
		this.distance = distance;
	}

	@SerializedName("poi_code")
	public abstract String code();

	@SerializedName("poi_lat")
	public abstract double latitude();

	@SerializedName("poi_lon")
	public abstract double longitude();

	@SuppressWarnings("NullableProblems")
	@SerializedName("street")
	@Nullable
	public abstract String street();

	@SuppressWarnings("NullableProblems")
	@SerializedName("house_number")
	@Nullable
	public abstract String houseNumber();

	@SuppressWarnings("NullableProblems")
	@SerializedName("city_name")
	@Nullable
	public abstract String cityName();

	@SuppressWarnings("NullableProblems")
	@SerializedName("zipcode")
	@Nullable
	public abstract String zipCode();

	@SuppressWarnings("NullableProblems")
	@SerializedName("increased_radius_of_searchbase")
	public abstract int increasedRadiusOfTheSearchbase();

	@SuppressWarnings("NullableProblems")
	@SerializedName("charging_column")
	@NonNull
	public abstract ChargingColumn column();

	@SuppressWarnings("NullableProblems")
	@SerializedName("max_free_parking_duration")
	@Nullable
	public abstract String maxFreeParkingDuration();

	@SuppressWarnings("NullableProblems")
	@SerializedName("max_parking_duration")
	@Nullable
	public abstract String maxParkingDuration();

	/**
	 * A null house number becomes empty, which leaves a trailing space, as in "Main St "; a null
	 * street prints as "null" by string concatenation.
	 */
	public String addressLine1() {
		return street() + " " + (houseNumber() != null ? houseNumber() : "");
	}

	/**
	 * A null zip code or city prints as "null" here.
	 */
	public String addressLine2() {
		return zipCode() + " " + cityName();
	}

	@NonNull
	public String distanceString() {
		// A negative value is the unset marker.
		if (distance < 0.0) {
			return "?";
		}

		// Above 1000 m it shows kilometres to one decimal in the default locale, e.g. 1534.2 gives
		// "1.5km"; 1000 and below show whole meters truncated, e.g. 999.9 gives "999m".
		if (distance > 1000) {
			return String.format("%.1fkm", distance / 1000.0);
		} else {
			return String.format("%dm", (int) distance);
		}
	}

	public void calculateDistanceTo(LatLng to) {
		LatLng stationLoc = getPosition();

		if (stationLoc != null) {
			// computeDistanceBetween returns the great-circle distance in meters.
			distance = SphericalUtil.computeDistanceBetween(to, stationLoc);
		}
	}

	@Override
	public LatLng getPosition() {
		// Built lazily on first call and kept, so later calls return the same LatLng instance.
		if (position == null) {
			position = new LatLng(latitude(), longitude());
		}

		return position;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getSnippet() {
		return null;
	}

	public static class PoiDistanceComparator implements Comparator<Poi> {

		@Override
		public int compare(Poi o1, Poi o2) {
			// Two unset distances tie. An unset one against a computed one sorts first because -1
			// is smaller, e.g. -1 against 250 returns -1.
			if (o1.distance < 0.0 && o2.distance < 0.0) return 0;
			if (o1.distance == o2.distance) return 0;
			return o1.distance < o2.distance ? -1 : 1;
		}
	}
}
