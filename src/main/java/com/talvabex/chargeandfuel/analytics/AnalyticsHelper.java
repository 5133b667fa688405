/*
 * Static front for a single analytics back end, installed through init. Each logging call first
 * checks enabled(), so nothing is logged or sent until init has received an instance whose
 * isEnabled returns true. The overloads without a label or value pass null and Long.MAX_VALUE, and
 * the back end treats these as absent.
 */
package com.talvabex.chargeandfuel.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.talvabex.chargeandfuel.managers.SettingsManager;

import javax.inject.Inject;

public class AnalyticsHelper {

    private static final String TAG = AnalyticsHelper.class.getSimpleName();
    /**
     * Stays null until init runs; enabled() and setEnabled check for that.
     */
    private static AnalyticsBase INSTANCE;
    @Inject
    SettingsManager settingsManager;

    //--------------------------------------------------------------
    //region INIT
    //--------------------------------------------------------------
    public static void init(final AnalyticsBase instance) {
        INSTANCE = instance;
    }
    //endregion

    //--------------------------------------------------------------
    //region EVENTS
    //--------------------------------------------------------------
    public static void logScreen(@NonNull final String screenName) {

        if (!enabled()) return;

        Log.i(TAG, "Analytics > Screen: " + screenName);
        INSTANCE.logScreen(screenName);
    }

    public static void logEvent(@Nullable final String category, @NonNull final String action) {
        // Long.MAX_VALUE marks the value as missing, so CFAnalytics leaves the event value unset.
        logEvent(category, action, null, Long.MAX_VALUE);
    }

    public static void logEvent(@Nullable final String category, @NonNull final String action, @Nullable final String label) {
        logEvent(category, action, label, Long.MAX_VALUE);
    }

    public static void logEvent(@Nullable String category, @NonNull final String action, @Nullable final String label, long value) {
        if (!enabled()) return;

        Log.i(TAG, "Analytics > Event: " + action);
        INSTANCE.logEvent(category, action, label, value);
    }
    //endregion

    //--------------------------------------------------------------
    //region ENABLE
    //--------------------------------------------------------------
    public static boolean enabled() {
        // The null check comes first, so calls made before init return false instead of throwing.
        return INSTANCE != null && INSTANCE.isEnabled();
    }

    public static boolean isDisabled() {
        return !enabled();
    }

    public static void setEnabled(boolean enabled) {
        // Ignored before init, so a choice made at that point is not kept.
        if (INSTANCE != null) {
            INSTANCE.setEnabled(enabled);
        }
    }
    //endregion


}
