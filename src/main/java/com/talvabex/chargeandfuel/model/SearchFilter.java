/*
 * Mutable search criteria: five sets of selected type codes, an optional address and a search
 * radius capped at AppConsts.MAX_RADIUS. createDefault and setToDefaultState first clear
 * everything. They then select every plug, current, status and parking code, plus only the payment
 * entries of OtherType. toString serializes the whole filter with Gson.
 */
package com.talvabex.chargeandfuel.model;

import android.text.TextUtils;

import com.talvabex.chargeandfuel.AppConsts;
import com.talvabex.chargeandfuel.util.GsonUtil;

import java.util.HashSet;

@SuppressWarnings({"WeakerAccess","unused"})
public class SearchFilter {
	public HashSet<String> plugTypes = new HashSet<>();
	public HashSet<String> currentTypes = new HashSet<>();
	public HashSet<String> parkingTypes = new HashSet<>();
	public HashSet<String> statusTypes = new HashSet<>();
	public HashSet<String> otherTypes = new HashSet<>();

	private String address;
	// Starts at the default radius; clear and setToDefaultState also reset it to this value.
	private int radiusQuery = AppConsts.DEFAULT_RADIUS_IN_METERS;

	public static SearchFilter createDefault() {
		SearchFilter filter = new SearchFilter();
		filter.setToDefaultState();

		return filter;
	}

	public int getRadiusQuery() {
		return radiusQuery;
	}

	public void setRadiusQuery(int radiusQuery) {
		int max = AppConsts.MAX_RADIUS;
		// Values above the cap are clamped to it; smaller ones, including zero or negatives, are
		// stored as given.
		this.radiusQuery = radiusQuery > max ? max : radiusQuery;
	}

	public String address() {
		return address;
	}

	public boolean hasAddress() {
		// True only for a non-null, non-empty address; a string of spaces still counts as an
		// address.
		return !TextUtils.isEmpty(address);
	}

	public boolean hasFavorites() {
		return otherTypes.contains(OtherType.FAVORITES);
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void clear() {
		plugTypes.clear();
		currentTypes.clear();
		statusTypes.clear();
		otherTypes.clear();
		parkingTypes.clear();
		address = null;
		radiusQuery = AppConsts.DEFAULT_RADIUS_IN_METERS;
	}

	public void setToDefaultState(){
		// Clearing first removes any codes outside the default sets before the sets are refilled.
		clear();
		plugTypes.addAll(PlugType.ALL_TYPES);
		currentTypes.addAll(CurrentType.ALL_FILTER_TYPES);
		statusTypes.addAll(OccupiedStatus.FILTER_TYPES);
		otherTypes.addAll(OtherType.DEFAULT_STATE);
		parkingTypes.addAll(ParkingType.ALL_TYPES);
		address = null;
		radiusQuery = AppConsts.DEFAULT_RADIUS_IN_METERS;
	}

	@Override
	public String toString() {
		return GsonUtil.getInstance().toJson(this);
	}
}
