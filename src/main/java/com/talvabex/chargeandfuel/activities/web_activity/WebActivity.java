/*
 * Shows one of six fixed web pages in a WebView, chosen by a WebContentType. startActivity stores
 * the type's name in an extra keyed by the enum's simple class name, and onCreate reads it back
 * with valueOf, loads the URL from getUrl and picks the toolbar title for the same type. A
 * WebActivityClient handles progress, errors and mailto links, and JavaScript and DOM storage are
 * enabled. The stored contentType also drives getAnalyticsScreenName.
 */
package com.talvabex.chargeandfuel.activities.web_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.web_activity.di.DaggerWebActivityComponent;
import com.talvabex.chargeandfuel.activities.web_activity.di.WebActivityComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

public class WebActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set in onCreate; getAnalyticsScreenName switches on it, so it must not be called before
     * onCreate has set it.
     */
    private WebContentType contentType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_activity);
        // Binds webView and toolbar, which initToolbar and the WebView setup below depend on.
        ButterKnife.bind(this);

        WebActivityComponent component = DaggerService.from(this);
        component.inject(this);

        initToolbar();

        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        // The client gets this activity and its fragment manager, which it uses for the progress
        // dialog and the error dialog.
        WebViewClient webViewClient = new WebActivityClient(this, getSupportFragmentManager());
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // valueOf throws if the extra is missing or is not a constant name, so this screen must be
        // opened with the extra that startActivity writes.
        contentType = WebContentType.valueOf(getIntent().getStringExtra(WebContentType.class.getSimpleName()));

        webView.loadUrl(getUrl(contentType));

        // The six cases cover every constant, so every type gets a title.
        switch (contentType) {
            case DATA_PRIVACY:
                toolbar.setTitle(R.string.data_privacy_title);
                break;
            case TERMS_AND_CONDITIONS:
                toolbar.setTitle(R.string.terms_and_conditions_title);
                break;
            case ACCOUNT_IMPRESSUM:
                toolbar.setTitle(R.string.account_fragment_informations);
                break;
            case ACCOUNT_FAQ:
                toolbar.setTitle(R.string.account_fragment_faqs);
                break;
            case ACCOUNT_LICENSES:
                toolbar.setTitle(R.string.account_fragment_licenses);
                break;
            case FEEDBACK_CONDITION:
                toolbar.setTitle(R.string.feedback_terms_title);
                break;
        }
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
            AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp),
            ContextCompat.getColor(this, R.color.colorAccent)));
        // The back arrow acts like the system back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public static void startActivity(Activity activity, WebContentType contentType) {
        Intent showWebActivity = new Intent(activity, WebActivity.class);
        // The enum does not override toString, so this writes the constant's name, e.g.
        // "ACCOUNT_FAQ", which valueOf in onCreate turns back into the constant.
        showWebActivity.putExtra(WebContentType.class.getSimpleName(), contentType.toString());
        activity.startActivity(showWebActivity);
    }

    @Override
    @Nullable
    public Object createActivityComponent(Object parentComponent) {
        // Builds this screen's component from the activity module and the application's component.
        return DaggerWebActivityComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @NonNull
    public String getUrl(WebContentType webActivityType) {
        switch (webActivityType) {
            case DATA_PRIVACY:
                return getString(R.string.data_privacy_url);
            case TERMS_AND_CONDITIONS:
                return getString(R.string.terms_and_conditions_url);
            case ACCOUNT_IMPRESSUM:
                return getString(R.string.impressum_url);
            case ACCOUNT_FAQ:
                return getString(R.string.faq_url);
            case ACCOUNT_LICENSES:
                return getString(R.string.licenses_uri);
            case FEEDBACK_CONDITION:
                return getString(R.string.feedback_url);
            // Every constant has its own case above, so this fallback to the licenses page is only
            // reached if a constant is added without one.
            default:
                return getString(R.string.licenses_uri);
        }
    }

    @Override
    @Nullable
    public String getAnalyticsScreenName() {
        switch (contentType) {
            case DATA_PRIVACY:
                return "PrivacyPolicy";
            case TERMS_AND_CONDITIONS:
                return "TermsAndConditions";
            case ACCOUNT_IMPRESSUM:
                return "Imprint";
            case ACCOUNT_FAQ:
                return "FAQ";
            case ACCOUNT_LICENSES:
                return "Licenses";
            // FEEDBACK_CONDITION falls through to default and gets no screen name.
            case FEEDBACK_CONDITION:
            default:
                return null;
        }
    }
}
