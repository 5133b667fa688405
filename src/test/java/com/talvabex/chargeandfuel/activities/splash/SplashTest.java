/*
 * Checks what the launcher's splash screen does on start under Robolectric. Until the terms are
 * accepted it shows them in a WebView; after that it routes to login, or to the map when a session
 * is stored. It also applies the config Screens.BACKEND sends, storing price texts and showing
 * lock or new-version alerts. Tests drive the WebViewClient callbacks and the dialog buttons by
 * hand and read the next started activity from Robolectric's shadows. Settings and session state
 * come from the application's component and carry over between starts within a test.
 */
package com.talvabex.chargeandfuel.activities.splash;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.talvabex.chargeandfuel.Screens.alert;
import static com.talvabex.chargeandfuel.Screens.dialogText;
import static com.talvabex.chargeandfuel.Screens.message;
import static com.talvabex.chargeandfuel.SignedIn.CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call launches a fresh launcher activity, so a test can check how stored state changes
     * the route on the next start.
     */
    private Activity start() {
        return Screens.launch(Screens.launcher());
    }

    /**
     * Takes the next queued started intent off the activity's shadow, so each call reads a later
     * start; it throws when nothing was started.
     */
    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static SettingsManager settings() {
        return MyApplication.instance().component().provideSettingsManager();
    }

    private static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not an AlertDialog or has been dismissed, so a closed
        // dialog is not taken for a shown one.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static void click(int button) {
        // Throws a NullPointerException when no AlertDialog is showing. Idling the main looper
        // afterwards runs the work the click posts, such as finishing a screen or starting the
        // next one.
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstStartShowsTheTermsScreen() {
        // Screens.follow ends on SplashActivity here because the terms have not been accepted yet.
        Activity shown = Screens.follow(start());
        assertTrue(shown instanceof SplashActivity);
        // The terms view is the first child of the content view, and its WebView first loads the
        // terms URL from resources.
        AgbView agb = (AgbView) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        WebView web = agb.getAgbView();
        assertEquals(context.getString(R.string.terms_and_conditions_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void termsPageFallsBackAndAcceptingOpensLoginAndIsKept() {
        Activity splash = start();
        WebView web = ((AgbView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getAgbView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String url = shadowOf(web).getLastLoadedUrl();
        // Starting a page load shows a progress dialog. A host lookup error then makes the client
        // load the terms file bundled in the assets, and finishing that load hides the dialog
        // again.
        client.onPageStarted(web, url, null);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        assertEquals("file:///android_asset/vw_agb/Charge&Fuel_AGB.html", shadowOf(web).getLastLoadedUrl());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The client takes over a mailto link and starts an ACTION_SEND intent with that address
        // as the first EXTRA_EMAIL recipient.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:info@example.com"));
        Intent mail = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Accepting starts login and finishes the splash; the acceptance is stored, so a new start
        // goes straight to login.
        splash.findViewById(R.id.accept_agb_button).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(splash));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), startedClass(start()));
    }

    @Test
    public void rejectingTheTermsShowsTheDeclinedDialog() {
        Activity splash = start();
        splash.findViewById(R.id.reject_agb_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialogText().contains(context.getString(R.string.eula_declined_info_message)));
        // The negative button of the declined dialog closes the screen without storing acceptance.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertFalse(settings().hasAcceptedAgb());

        Activity again = start();
        again.findViewById(R.id.reject_agb_button).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button on the same dialog accepts the terms after all and goes on to login.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(settings().hasAcceptedAgb());
        assertEquals(LoginActivity.class.getName(), startedClass(again));
    }

    @Test
    public void storedSessionRoutesToMapAndExpiredOneToLogin() {
        String token = Screens.BACKEND.issueToken(CARD);
        // Terms are accepted first so the start routes by the stored session instead of showing
        // the terms.
        settings().acceptAgb(true);
        SessionManager sessions = MyApplication.instance().component().sessionManager();
        sessions.storeSession(token, "rt", 3600_000L, 3600_000L);
        assertEquals(MapActivity.class.getName(), startedClass(start()));

        // The same session with -1000 in place of 3600_000 as the third argument sends the start
        // to login instead of the map.
        sessions.storeSession(Screens.BACKEND.issueToken(CARD), "rt", -1000L, 3600_000L);
        assertEquals(LoginActivity.class.getName(), startedClass(start()));
    }

    @Test
    public void startStoresConfigPrices() {
        String token = Screens.BACKEND.issueToken(CARD);
        MyApplication.instance().component().sessionManager().storeSession(token, "rt", 3600_000L, 3600_000L);
        start();
        // The config fetch is asynchronous, so the test waits on the DC text and then checks both
        // texts.
        Screens.await(() -> settings().getDcCosts() != null);
        assertEquals(Screens.BACKEND.config.get("price_text_ac").getAsString(), settings().getAcCosts());
        assertEquals(Screens.BACKEND.config.get("price_text_dc").getAsString(), settings().getDcCosts());
        assertNull(dialog());
    }

    @Test
    public void lockedConfigEndsTheAppAndNewerVersionOffersTheStore() {
        try {
            // Changes to the shared config object are undone in finally, leaving lock_is_enabled
            // false and android_version 2.4.0 for later tests.
            Screens.BACKEND.config.addProperty("lock_is_enabled", true);
            // The config bus is static and sticky, so screens of earlier tests get the event too;
            // each dialog is looked up on its own screen.
            FragmentActivity splash = (FragmentActivity) start();
            Screens.await(() -> alert(splash) != null && message(alert(splash)).equals(Screens.BACKEND.config.get("lock_message").getAsString()));
            // The lock alert stays after a back press; only its positive button closes it, and
            // that click finishes the screen.
            alert(splash).onBackPressed();
            assertNotNull(alert(splash));
            Screens.click(alert(splash).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(splash.isFinishing());

            Screens.BACKEND.config.addProperty("lock_is_enabled", false);
            // With the lock off and android_version set to 2.5.0, the start offers a new version,
            // and confirming starts an intent with a market link.
            Screens.BACKEND.config.addProperty("android_version", "2.5.0");
            FragmentActivity again = (FragmentActivity) start();
            Screens.await(() -> alert(again) != null && message(alert(again)).equals(context.getString(R.string.yes_no_dialog_new_version_message)));
            Screens.click(alert(again).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(shadowOf(again).getNextStartedActivity().getData().toString().startsWith("market://details?id="));
        } finally {
            Screens.BACKEND.config.addProperty("lock_is_enabled", false);
            Screens.BACKEND.config.addProperty("android_version", "2.4.0");
        }
    }
}
