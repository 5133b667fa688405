/*
 * Shows the legal preferences loaded from preferences_legal and turns the analytics opt-out switch
 * into calls on AnalyticsHelper: switching it on disables analytics, and switching it off enables
 * it.
 */
package com.talvabex.chargeandfuel.activities.legal;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;

public class LegalPreferenceFragment extends PreferenceFragmentCompat {
    private SwitchPreferenceCompat prefGAOptOut;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences_legal, rootKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookup runs in onCreateView, after onCreatePreferences has loaded the XML. The
        // resource must contain a SwitchPreferenceCompat under this key, or attaching the listener
        // fails.
        prefGAOptOut = (SwitchPreferenceCompat) getPreferenceManager()
                                      .findPreference(getString(R.string.pref_ga_opt_out));
        prefGAOptOut.setOnPreferenceChangeListener((preference, newValue) -> {
            boolean optedOut = (Boolean) newValue;
            AnalyticsHelper.setEnabled(!optedOut);
            // Returning true lets the switch store and show the new value; the analytics change
            // has already been applied by then.
            return true;
        });

        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
