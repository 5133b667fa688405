/*
 * Drives the legal screen's layout. After inflation it binds views with ButterKnife and gets the
 * hosting activity from the LegalComponent on its context. In debug builds, tapping the version
 * info opens DebugActivity. On attach it gives the toolbar a tinted back arrow that calls the
 * activity's back handling. Each button logs an analytics event under "Menu (Legal)" and then
 * opens either a web page of a given content type or the analytics settings activity.
 */
package com.talvabex.chargeandfuel.activities.legal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.AppConfig;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.legal.analytics.AnalyticsActivity;
import com.talvabex.chargeandfuel.activities.legal.di.LegalComponent;
import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.activities.web_activity.WebContentType;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.debug.DebugActivity;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import javax.inject.Inject;

public class LegalScreenView extends LinearLayout {
    /**
     * Set by component.inject in onFinishInflate; the click handlers and initToolbar use it, so
     * they depend on that injection having run.
     */
    @Inject BaseActivity activity;

    @BindView(R.id.toolbar) Toolbar toolbar;


    public LegalScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding happens before the edit-mode check, so the layout preview still has its toolbar
        // bound; injection and debug wiring are skipped in the preview.
        ButterKnife.bind(this);

        if (isInEditMode()) {
            return;
        }

        // The component comes from the view's context, so this view must be inflated inside an
        // activity that provides a LegalComponent, such as LegalActivity.
        LegalComponent component = DaggerService.from(getContext());
        component.inject(this);

        // The listener is attached only in debug builds; in other builds this code gives
        // version_info no click action.
        if (AppConfig.DEBUG_VERSION) {
            View btnApplicationDeveloperMenu = findViewById(R.id.version_info);
            btnApplicationDeveloperMenu.setOnClickListener(v -> {
                final Intent intent = new Intent(getContext(), DebugActivity.class);
                getContext().startActivity(intent);
            });
        }
    }


    @Override
    protected void onAttachedToWindow() {
        // Toolbar setup waits until the view is attached, after onFinishInflate has injected the
        // activity, and is skipped in edit mode, where the activity stays unset.
        super.onAttachedToWindow();

        if (isInEditMode()) {
            return;
        }

        initToolbar();
    }


    @OnClick(R.id.btn_data_privacy)
    void onDataPrivacyClick() {
        // Each handler logs its event first and then navigates, using the injected activity as the
        // launching context.
        AnalyticsHelper.logEvent("Menu (Legal)", "openPrivacyPolicy");
        WebActivity.startActivity(activity, WebContentType.DATA_PRIVACY);
    }

    @OnClick(R.id.btn_google_analytics)
    void onGoogleAnalyticsClick() {
        AnalyticsHelper.logEvent("Menu (Legal)", "openGoogleAnalytics");
        activity.startActivity(new Intent(activity, AnalyticsActivity.class));
    }

    @OnClick(R.id.btn_impressum)
    void onImpressumClick() {
        AnalyticsHelper.logEvent("Menu (Legal)", "openImprint");
        WebActivity.startActivity(activity, WebContentType.ACCOUNT_IMPRESSUM);
    }

    @OnClick(R.id.btn_licenses)
    void onLicensesClick() {
        AnalyticsHelper.logEvent("Menu (Legal)", "openLicenses");
        WebActivity.startActivity(activity, WebContentType.ACCOUNT_LICENSES);
    }

    @OnClick(R.id.btn_termns_and_conditions)
    void onTermsAndConditionsClick() {
        AnalyticsHelper.logEvent("Menu (Legal)", "openTermsAndConditions");
        WebActivity.startActivity(activity, WebContentType.TERMS_AND_CONDITIONS);
    }


    private void initToolbar() {
        // AppCompatResources loads the arrow, which may be a vector drawable, and the arrow is
        // tinted with colorAccent before it is placed on the toolbar.
        Drawable backIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp);
        backIcon = MenuTintUtils.getTintedDrawable(backIcon, ContextCompat.getColor(activity, R.color.colorAccent));

        toolbar.setNavigationIcon(backIcon);

        toolbar.setTitle(R.string.legal_title);

        // The arrow delegates to the activity's onBackPressed, so it behaves like the system back
        // button.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

}
