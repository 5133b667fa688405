/*
 * Checks the analytics trail and the opt-out switch. Hits are read straight from the app's tracker
 * while the analytics settings screen is reached from the legal screen. The switch row is then
 * tapped, and the test checks both the library's opt-out flag and the stored preference. Finally
 * the screen is opened again to confirm that the switch stays on and nothing more is recorded.
 * hits() turns the tracker's recorded parameter maps into short strings, so the expected screens
 * and events can be listed.
 */
package com.talvabex.chargeandfuel.activities.legal.analytics;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /** The hits recorded so far, as "screenview:Name" or "event:Category/action". */
    private static List<String> hits(Tracker tracker) {
        List<String> out = new ArrayList<>();
        // The list is copied under its own lock, so no hit is added while it is being read.
        synchronized (tracker.hits) {
            for (Map<String, String> hit : tracker.hits) {
                // &t is the hit type. An event is shown with its category &ec and action &ea, and
                // anything else with its screen name &cd, giving strings such as
                // event:Menu/openLegal or screenview:Legal.
                out.add(hit.get("&t") + ":" + ("event".equals(hit.get("&t")) ? hit.get("&ec") + "/" + hit.get("&ea") : hit.get("&cd")));
            }
        }
        return out;
    }

    /**
     * Finds the switch through the preference fragment in its container, by the key held in the
     * pref_ga_opt_out string resource.
     */
    private static SwitchPreferenceCompat optOut(Activity analytics) {
        PreferenceFragmentCompat preferences = (PreferenceFragmentCompat) ((AnalyticsActivity) analytics)
                .getSupportFragmentManager().findFragmentById(R.id.analytics_preferences_container);
        return (SwitchPreferenceCompat) preferences.findPreference(analytics.getString(R.string.pref_ga_opt_out));
    }

    @Test
    public void screensAndEventsAreRecordedUntilTheOptOutIsSwitchedOnAndKept() {
        Tracker tracker = MyApplication.instance().getCfAnalytics().getTracker();
        // Cleared first, so hits from earlier tests cannot satisfy the checks below.
        tracker.hits.clear();
        Activity legal = SignedIn.fromDrawer(R.id.drawer_menu_legal);
        legal.findViewById(R.id.btn_google_analytics).performClick();
        Activity analytics = Screens.follow(legal);
        // containsAll ignores order and any other hits, so only the presence of these five hits is
        // required.
        assertTrue(hits(tracker).containsAll(Arrays.asList("screenview:ChargingStationsList", "event:Menu/openLegal",
                "screenview:Legal", "event:Menu (Legal)/openGoogleAnalytics", "screenview:AnalyticsSettings")));
        assertEquals("Google Analytics", ((Toolbar) analytics.findViewById(R.id.toolbar)).getTitle().toString());

        // Switching the opt-out on, by tapping its row.
        assertFalse(optOut(analytics).isChecked());
        ((PreferenceFragmentCompat) ((AnalyticsActivity) analytics).getSupportFragmentManager()
                .findFragmentById(R.id.analytics_preferences_container)).getListView().getChildAt(0).performClick();
        // Lets the work posted by the click run before the results are read.
        ShadowLooper.idleMainLooper();
        assertTrue(GoogleAnalytics.getInstance(analytics).getAppOptOut());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(analytics).getBoolean(analytics.getString(R.string.pref_ga_opt_out), false));

        // Nothing more is recorded, and the screen shows the switch on again next time.
        int recorded = tracker.hits.size();
        legal.findViewById(R.id.btn_google_analytics).performClick();
        Activity again = Screens.follow(legal);
        // The new screen reads the stored preference, so its switch starts on.
        assertTrue(optOut(again).isChecked());
        assertEquals(recorded, tracker.hits.size());
    }
}
