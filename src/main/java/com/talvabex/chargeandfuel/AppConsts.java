package com.talvabex.chargeandfuel;

/**
 * All variables here with prefix METHOD_TRACE_FOR_
 * should be set to false in production !!!
 */
public class AppConsts {

    /**
     * Show number of days for ask rate dialog.
     */
    public static final int ASK_RATE_DIALOG_DAYS_TRESHOLD = 5;
    /**
     * Show number of successful transactions for ask rate dialog.
     */
    public static final int SUCCESSFULL_TRANSACTIONS_RATE_DIALOG_TRESHOLD = 10;

    /**
     * Start method tracing for first app screen.
     */
    public static final boolean METHOD_TRACE_FOR_APP_STARTUP = false;
    /**
     * Default zoom on station card
     */
    public static final float MAP_STATION_ZOOM = 17.f;

    /**
     * Default radius that can be used to find some station in server side.
     */
    public static final int DEFAULT_RADIUS_IN_METERS = 75000;
    /**
     * Twice DEFAULT_RADIUS_IN_METERS: 2 x 75000 = 150000, in the same unit.
     */
    public static final int MAX_RADIUS = 150000;

}
