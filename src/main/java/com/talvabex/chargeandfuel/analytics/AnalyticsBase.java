/*
 * Contract for an analytics back end: it logs screen views, events and custom dimensions, and it
 * has a switch that turns collection on or off.
 */
package com.talvabex.chargeandfuel.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AnalyticsBase {

    void logScreen(final String screenName);
    void logEvent(@Nullable final String category, @NonNull final String action, @Nullable final String label, long value);
    void logCustomGaDimension(int key, @NonNull final String value);
    void setEnabled(boolean enabled);
    boolean isEnabled();

}
