/*
 * Opens the FAQ item of the signed-in drawer and then calls the WebView client's callbacks by
 * hand, as the web engine would. It checks the loaded address and the toolbar title, and that a
 * progress dialog tagged dialog_progress is shown between page start and page finish. It checks
 * that a mailto link is taken over and sent on as a send intent. It also checks that a failed load
 * removes the progress dialog and shows an alert whose positive button finishes the screen.
 */
package com.talvabex.chargeandfuel.activities.web_activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebViewClient;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theFaqPageLoadsWithProgressOpensMailLinksAndClosesOnAFailedLoad() {
        WebActivity web = (WebActivity) SignedIn.fromDrawer(R.id.drawer_menu_faq);
        // The shadow keeps the last address passed to the WebView, so this checks what the screen
        // loaded when it was created, with no network involved.
        String url = shadowOf(web.webView).getLastLoadedUrl();
        assertEquals("https://www.example.com/faq", url);
        assertEquals("FAQ", web.toolbar.getTitle().toString());

        // The page loads, as the web engine reports it to the screen's client.
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        client.onPageStarted(web.webView, url, null);
        // Idling the main looper runs what the callback left queued there, so the dialog lookup
        // sees its result.
        ShadowLooper.idleMainLooper();
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("dialog_progress"));
        client.onPageFinished(web.webView, url);
        ShadowLooper.idleMainLooper();
        assertNull(web.getSupportFragmentManager().findFragmentByTag("dialog_progress"));

        // A mail link goes to an email app.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "mailto:support@chargeandfuel.example"));
        // getNextStartedActivity returns the intent and removes it from the queue, so a later call
        // will not see this mail intent again.
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@chargeandfuel.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // A failed load shows the error, and its OK closes the screen.
        client.onPageStarted(web.webView, url, null);
        ShadowLooper.idleMainLooper();
        client.onReceivedError(web.webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found", url);
        ShadowLooper.idleMainLooper();
        assertNull(web.getSupportFragmentManager().findFragmentByTag("dialog_progress"));
        AlertDialog error = Screens.alert(web);
        assertEquals("The page could not be loaded.", Screens.message(error));
        // Before the click the screen is still open; only the alert's OK finishes it.
        assertFalse(web.isFinishing());
        error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(web.isFinishing());
    }
}
