/*
 * String codes for the four supported plug types, with a set of all of them and a membership
 * check.
 */
package com.talvabex.chargeandfuel.model;

import java.util.Arrays;
import java.util.HashSet;

public class PlugType {
	public static final String SHUKO = "schuko";
	public static final String TYP2 = "type_2";
	public static final String COMBO = "ccs";
	public static final String CHADEMO = "chademo";

	public static final HashSet<String> ALL_TYPES = new HashSet<>(Arrays.asList(SHUKO, TYP2, COMBO, CHADEMO));

	/**
	 * Returns false for null and for any code outside the four; the match is case-sensitive, so
	 * "Type_2" is not known.
	 */
	public static final boolean isKnown(String plugType) {
		if (plugType == null) return false;

		return COMBO.equals(plugType) || SHUKO.equals(plugType) || TYP2.equals(plugType) || CHADEMO.equals(plugType);
	}
}
