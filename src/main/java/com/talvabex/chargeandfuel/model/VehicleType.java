/*
 * Source-retention holder of the two vehicle type codes, hybrid and fully electric.
 */
package com.talvabex.chargeandfuel.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VehicleType {
	String HYBRID = "hybrid";
	String ELECTRIC_VEHICLE = "electric_vehicle";
}
