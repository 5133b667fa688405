/*
 * Google Analytics implementation of AnalyticsBase. The constructor reads the opt-out preference
 * and applies it to the GoogleAnalytics object, which holds the enabled state from then on:
 * setEnabled and isEnabled only flip and read its app opt-out flag. Every hit goes through the one
 * tracker passed in, with IP anonymizing turned on.
 */
package com.talvabex.chargeandfuel.analytics;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talvabex.chargeandfuel.R;

public class CFAnalytics implements AnalyticsBase {

    private final Application application;
    private final Tracker tracker;
    private final GoogleAnalytics analytics;

    SharedPreferences defaultPreferences;

    public CFAnalytics(Application application, @NonNull GoogleAnalytics analytics, @NonNull Tracker tracker) {
        this.application = application;
        this.analytics = analytics;
        this.tracker = tracker;

        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        // The preference stores opt-out, so its value is negated; with no stored value it defaults
        // to false, and analytics starts enabled.
        setEnabled(!defaultPreferences.getBoolean(application.getString(R.string.pref_ga_opt_out), false));

        tracker.setAnonymizeIp(true);
    }

    @Override
    public void logScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void logEvent(@Nullable String category, @NonNull String action, @Nullable String label, long value) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setAction(action);
        if (category != null) eventBuilder = eventBuilder.setCategory(category);
        if (label != null) eventBuilder = eventBuilder.setLabel(label);
        // Long.MAX_VALUE is the no-value marker from AnalyticsHelper's shorter overloads; any
        // other number, including 0, is sent as the event value.
        if (Long.MAX_VALUE != value) eventBuilder = eventBuilder.setValue(value);
        tracker.send(eventBuilder.build());
    }

    @Override
    public void logCustomGaDimension(int key, @NonNull String value) {
        // The custom dimension travels on a screen-view hit of its own, which carries whatever
        // screen name the tracker last had set.
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.setCustomDimension(key, value);
        tracker.send(builder.build());
    }

    @Override
    public void setEnabled(boolean enabled) {
        analytics.setAppOptOut(!enabled);
    }

    @Override
    public boolean isEnabled() {
        return !analytics.getAppOptOut();
    }

    @NonNull
    public Tracker getTracker() {
        return tracker;
    }

}
