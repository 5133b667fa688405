/*
 * String codes for the extra station filters: favorites, two third-party payment kinds,
 * always-open, free-of-charge and temporarily out of order. A set holds all of them and another
 * set holds the default selection.
 */
package com.talvabex.chargeandfuel.model;

import java.util.Arrays;
import java.util.HashSet;

@SuppressWarnings({"unused"})
public class OtherType {

	// SearchFilter.hasFavorites looks for this code in its otherTypes set.
	public static final String FAVORITES = "show_favorites";

	public static final String THIRD_PARTY_DIRECT_PAY = "third_party_direct_pay";
	public static final String THIRD_PARTY_NO_DIRECT_PAY = "third_party_no_direct_pay";

	public static final String ACCESSIBILITY = "always_open";

	public static final String FREE_OF_CHARGE = "is_in_free_mode";

	public static final String TEMP_OUT_OF_ORDER = "temp_out_of_order";

	public static final HashSet<String> ALL_TYPES = new HashSet<>(Arrays.asList(
			FAVORITES, THIRD_PARTY_DIRECT_PAY, THIRD_PARTY_NO_DIRECT_PAY, ACCESSIBILITY, FREE_OF_CHARGE, TEMP_OUT_OF_ORDER));

	// SearchFilter.setToDefaultState adds only these two payment codes, so favorites and the other
	// flags start unselected.
	public static final HashSet<String> DEFAULT_STATE = new HashSet<>(Arrays.asList(
			THIRD_PARTY_DIRECT_PAY, THIRD_PARTY_NO_DIRECT_PAY));
}
