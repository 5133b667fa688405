/*
 * Source-retention holder of unit codes; ValueUnitPair switches on these to pick short display
 * labels such as km or kWh.
 */
package com.talvabex.chargeandfuel.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Unit {
	String KILO_METER = "KILO_METER";
	String KILO_WATT = "KILO_WATT";
	String KILO_WATT_HOUR = "KILO_WATT_HOUR";
	String KILO_WATT_HOUR_PER_HUNDRED_KILOMETER = "KILO_WATT_HOUR_PER_HUNDRED_KILOMETER";
}
