/*
 * String codes for a charging point's occupancy (free, occupied, unknown), kept as single
 * constants and as sets.
 */
package com.talvabex.chargeandfuel.model;

import java.util.Arrays;
import java.util.HashSet;

@SuppressWarnings("unused")
public class OccupiedStatus {
	public static final String FREE = "free";
	public static final String OCCUPIED = "occupied";
	public static final String UNKNOWN = "unknown";

	/**
	 * SearchFilter.setToDefaultState copies this set into statusTypes, so all three states start
	 * selected.
	 */
	public static final HashSet<String> FILTER_TYPES = new HashSet<>(Arrays.asList(
			FREE, OCCUPIED, UNKNOWN));

	public static final HashSet<String> ALL_TYPES = new HashSet<>(Arrays.asList(
			FREE, OCCUPIED, UNKNOWN));
}
