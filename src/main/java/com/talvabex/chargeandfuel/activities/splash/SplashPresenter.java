/*
 * Drives the terms screen shown by SplashActivity and the navigation out of the splash flow. When
 * its AgbView loads, it points the view's WebView at the online terms with JavaScript on. The
 * WebViewClient shows a blocking progress dialog during each page load, sends mailto links to an
 * email app and falls back to bundled terms on load errors. Accepting stores the choice and opens
 * login; rejecting asks again with a dialog that either accepts or finishes the activity.
 */
package com.talvabex.chargeandfuel.activities.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import javax.inject.Inject;

import mortar.Presenter;

import timber.log.Timber;

@ActivityScope
public class SplashPresenter extends Presenter<AgbView> {

    /**
     * Fragment tag that lets dismissAgbDialog find the dialog added by showAgbDialog.
     */
    private static final String DIALOG_PROGRESS = "DIALOG_PROGRESS";

    @Inject
    BaseActivity activity;
    @Inject
    SettingsManager settingsManager;

    @Inject
    SplashPresenter() {
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onLoad(final Bundle savedInstanceState) {
        // The client is set before loadUrl so the first page load already shows the progress
        // dialog.
        getView().getAgbView().setWebViewClient(webViewClient);
        getView().getAgbView().getSettings().setJavaScriptEnabled(true);
        final String url = activity.getResources().getString(R.string.terms_and_conditions_url);
        getView().getAgbView().loadUrl(url);

    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            showAgbDialog();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            dismissAgbDialog();
        }

        // Both branches return true, so the WebView never navigates on its own: mailto links go to
        // an email app and every other url is loaded into this same view.
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            if (url.startsWith("mailto:")) {
                handleMailTo(url);
                return true;
            }
            view.loadUrl(url);
            return true;
        }

        // Sends an ACTION_SEND intent addressed to the parsed recipient; any exception, such as no
        // app able to handle it, is printed and swallowed.
        protected void handleMailTo(String url) {
            try {
                String emailAddress = MailTo.parse(url).getTo();

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
                activity.startActivity(i);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(final WebView view, final int errorCode, final String description,
                                    final String failingUrl) {
            // The dialog is dismissed here, but loading the bundled page starts a new load, so
            // onPageStarted shows it again until that page finishes.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Timber.d("onReceivedError error %s", description);
            dismissAgbDialog();
            // Fall back to the bundled terms when the online version cannot be loaded
            view.loadUrl("file:///android_asset/vw_agb/Charge&Fuel_AGB.html");
        }

    };

    /**
     * Always goes to login after acceptance, even when a session exists.
     */
    void acceptAgb() {
        settingsManager.acceptAgb(true);
        AnalyticsHelper.logEvent("Misc", "agbAccepted");
        goToLoginScreen();
    }

    void rejectAgb() {
        AnalyticsHelper.logEvent("Misc", "agbDeclined");
        new SimpleErrorDialog.Builder(activity.getString(R.string.eula_declined_info_message))
                .title(activity.getString(R.string.eula_declined_info_title))
                .onPositiveListener(activity.getString(R.string.agb_webview_accept_agbs), this::acceptAgb)
                .onNegativeListener(activity.getString(R.string.dialog_quit), activity::finish)
                .show(activity);
    }

    /**
     * Finishing after startActivity takes the splash off the back stack, so back from the next
     * screen does not return here.
     */
    void goToLoginScreen() {
        activity.startActivity(new Intent(this.activity, LoginActivity.class));
        this.activity.finish();
    }

    public void goToMainScreen() {
        this.activity.startActivity(new Intent(this.activity, MapActivity.class));
        this.activity.finish();
    }

    /**
     * A dialog already showing is cleared before a new one is added; commitAllowingStateLoss
     * avoids the exception a plain commit throws once the activity has saved its state.
     */
    void showAgbDialog() {
        dismissAgbDialog();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(AgbProgressDialog.newInstance(), DIALOG_PROGRESS)
                .commitAllowingStateLoss();
    }

    void dismissAgbDialog() {
        final DialogFragment dialogProgress = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DIALOG_PROGRESS);
        if (dialogProgress != null) {
            dialogProgress.dismissAllowingStateLoss();
        }
    }
}
