/*
 * Fixed screen-name strings. Most values equal their field names, but ChargingSessions and
 * ActiveSession carry a space, so their reported text differs from the field name.
 */
package com.talvabex.chargeandfuel.analytics;

@SuppressWarnings("all")
public class GAScreen {

    public static final String AnalyticsSettings = "AnalyticsSettings";
    public static final String Login = "Login";
    public static final String Map = "Map";
    public static final String Search = "Search";
    public static final String Filter = "Filter";
    public static final String ChargingStationsPicker = "ChargingStationsPicker";
    public static final String BottomSheetDetails = "BottomSheetDetails";
    public static final String ChargingStationsList = "ChargingStationsList";
    public static final String ChargingStationDetails = "ChargingStationDetails";
    public static final String Photos = "Photos";
    public static final String Rate = "Rate";
    public static final String Feedback = "Feedback";
    public static final String FAQ = "FAQ";
    public static final String Contact = "Contact";
    public static final String Legal = "Legal";
    public static final String TermsAndConditions = "TermsAndConditions";
    public static final String PrivacyPolicy = "PrivacyPolicy";
    public static final String Licenses = "Licenses";
    public static final String DataProtection = "DataProtection";
    public static final String Imprint = "Imprint";
    /**
     * Example: ChargingSessions sends "Charging Sessions" while ChargingSession below sends
     * "ChargingSession", so the two stay separate entries even though their field names are nearly
     * identical.
     */
    public static final String ChargingSessions = "Charging Sessions";
    public static final String ActiveSession = "Active Session";
    public static final String AGB = "AGB";
    public static final String ChargingSession = "ChargingSession";

}
