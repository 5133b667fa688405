/*
 * Opens the legal screen from the map's drawer and checks its title. It then taps each of the four
 * page rows, launches the web screen each row starts, and compares that screen's toolbar title and
 * loaded address. Finally it checks that the analytics row leads to the analytics settings screen.
 */
package com.talvabex.chargeandfuel.activities.legal;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.legal.analytics.AnalyticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LegalTest {

    /** Taps the row and returns "page title|url" of the web screen it opens. */
    private static String open(Activity legal, int row) {
        legal.findViewById(row).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the one
        // from its own tap. Joining the title and address lets one assertEquals check both.
        Activity web = Screens.launch(shadowOf(legal).getNextStartedActivity());
        return ((Toolbar) web.findViewById(R.id.toolbar)).getTitle() + "|"
                + shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void theRowsOpenTheirPagesAndTheAnalyticsOptOut() {
        Activity legal = SignedIn.fromDrawer(R.id.drawer_menu_legal);
        assertEquals(LegalActivity.class, legal.getClass());
        assertEquals("Legal", ((Toolbar) legal.findViewById(R.id.toolbar)).getTitle().toString());

        assertEquals("Data privacy|https://www.example.com/privacy", open(legal, R.id.btn_data_privacy));
        assertEquals("Imprint|https://www.example.com/imprint", open(legal, R.id.btn_impressum));
        assertEquals("Licenses|https://www.example.com/licenses", open(legal, R.id.btn_licenses));
        assertEquals("Terms and conditions|https://www.example.com/terms", open(legal, R.id.btn_termns_and_conditions));

        legal.findViewById(R.id.btn_google_analytics).performClick();
        assertEquals(AnalyticsActivity.class, Screens.follow(legal).getClass());
    }
}
