/*
 * String codes of charging network providers; ALL_PROVIDERS lists seven of them in a fixed order
 * and leaves out UKNOWN.
 */
package com.talvabex.chargeandfuel.model;

import java.util.Arrays;
import java.util.List;

public class Provider {
	public static final String SN_HAMBURG = "sn_hamburg";
	public static final String EWE = "ewe";
	public static final String ENBW = "enbw";
	public static final String VATTENFALL = "vattenfall";
	public static final String SWB = "swb";
	public static final String RWE = "rwe";
	public static final String LADENETZ = "ladenetz";
	public static final String UKNOWN = "unknown";

	public static final List<String> ALL_PROVIDERS = Arrays.asList(SN_HAMBURG,LADENETZ,RWE,ENBW,VATTENFALL,EWE,SWB);
}
