/*
 * A WebViewClient that drives a progress dialog and error handling for the web screen. Each page
 * start replaces the progress dialog, kept in the fragment manager under the tag
 * "dialog_progress", and a finished page or an error removes it. A load or SSL error shows an
 * error dialog whose positive button finishes the activity. Links open inside the same WebView,
 * except mailto links, which go to a mail app through a send intent.
 */
package com.talvabex.chargeandfuel.activities.web_activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.http.SslError;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.util.ActivityUtils;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import timber.log.Timber;

public class WebActivityClient extends WebViewClient {

    private Context context;
    private FragmentManager fragmentManager;

    public WebActivityClient(Context context, FragmentManager fragmentManager) {
        // Keeps the activity itself: showError needs it to find the BaseActivity for its dialog.
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        showProgressDialog();
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showError(context.getString(R.string.faq_webview_error));
        dismissProgressDialog();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default WebViewClient cancels the request on an SSL error, so the page is not
        // loaded.
        super.onReceivedSslError(view, handler, error);
        showError(context.getString(R.string.faq_webview_error));
        dismissProgressDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissProgressDialog();
    }

    protected void showError(String errorMessage) {
        BaseActivity baseActivity = ActivityUtils.getBaseActivity(context);
        // If no BaseActivity is found no dialog appears, though the caller still removes the
        // progress dialog.
        if (baseActivity != null) {
            new SimpleErrorDialog.Builder(errorMessage)
                    .onPositiveListener(baseActivity::finish)
                    .show(context);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix check is case-sensitive, so only lowercase "mailto:" links go to the mail
        // app.
        if (url.startsWith("mailto:")) {
            handleMailTo(url);
            return true;
        } else {
            Timber.d("Opening... %s", url);
            // Loading the URL here and returning true keeps navigation inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }

    protected void handleMailTo(String url) {
        try {
            // The address is the recipient part alone, without query parts such as "?subject=".
            String address = MailTo.parse(url).getTo();
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            // The mail app opens in a task of its own.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void showProgressDialog() {
        // Removing any dialog already under the tag before adding a new one keeps page starts from
        // stacking dialogs.
        dismissProgressDialog();
        // commitAllowingStateLoss lets this run even after the activity's state has been saved,
        // where a plain commit would throw.
        fragmentManager.beginTransaction()
                .add(WebUrlProgressDialog.newInstance(), "dialog_progress")
                .commitAllowingStateLoss();
    }

    void dismissProgressDialog() {
        // The tag must match the one used in showProgressDialog.
        DialogFragment progressDialog = (DialogFragment) fragmentManager.findFragmentByTag("dialog_progress");
        if (progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
    }
}
