/*
 * Fixed category strings; each value equals its field name except MenuLegal, whose value is "Menu
 * (Legal)".
 */
package com.talvabex.chargeandfuel.analytics;

@SuppressWarnings("all")
public class GACategory {

    public static final String Menu = "Menu";
    public static final String MenuLegal = "Menu (Legal)";
    public static final String Details = "Details";
    public static final String Authorization = "Authorization";
    public static final String Transaction = "Transaction";
    public static final String Misc = "Misc";

}
