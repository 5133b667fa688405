/*
 * Fixed event action strings. Every value is spelled exactly like its field name, so renaming a
 * field leaves the reported text unchanged, but editing a value changes it.
 */
package com.talvabex.chargeandfuel.analytics;

@SuppressWarnings("all")
public class GAEvent {

    public static final String openTermsAndConditions = "openTermsAndConditions";
    public static final String openPrivacyPolicy = "openPrivacyPolicy";
    public static final String openFAQ = "openFAQ";
    public static final String openFeedback = "openFeedback";
    public static final String openContacts = "openContacts";
    public static final String openLegal = "openLegal";
    public static final String openLicenses = "openLicenses";
    public static final String openImprint = "openImprint";
    public static final String openGoogleAnalytics = "openGoogleAnalytics";
    public static final String currentLocation = "currentLocation";
    public static final String appRatingAttempt = "appRatingAttempt";
    public static final String addressSelected = "addressSelected";
    public static final String toggleMap = "toggleMap";
    public static final String rate = "rate";
    public static final String feedbackSent = "feedbackSent";
    public static final String openChargingSessions = "openChargingSessions";
    public static final String openActiveSession = "openActiveSession";
    public static final String cycleThroughStations = "cycleThroughStations";
    public static final String openDetails = "openDetails";
    public static final String openMap = "openMap";
    /**
     * sessionStarted and sessionStopped form a pair, as do openedRunningSession and
     * openedClosedSession below; each value matches its field name character for character.
     */
    public static final String sessionStarted = "sessionStarted";
    public static final String sessionStopped = "sessionStopped";
    public static final String openedRunningSession = "openedRunningSession";
    public static final String openedClosedSession = "openedClosedSession";
    public static final String navigate = "navigate";
    public static final String mapReposition = "mapReposition";
    public static final String mapType = "mapType";
    public static final String stationTabSelected = "stationTabSelected";
    public static final String photosTabSelected = "photosTabSelected";
    public static final String login = "login";
    public static final String loggedOut = "loggedOut";
    public static final String forgotPassword = "forgotPassword";
    public static final String orderCard = "orderCard";
    /**
     * agbAccepted and agbDeclined form a pair; both values keep the lowercase agb prefix exactly
     * as the field names do.
     */
    public static final String agbAccepted = "agbAccepted";
    public static final String agbDeclined = "agbDeclined";

}
