package com.talvabex.chargeandfuel.activities.legal.analytics;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.legal.LegalPreferenceFragment;
import com.talvabex.chargeandfuel.activities.legal.di.LegalComponent;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import javax.inject.Inject;

/**
 * Root of activity_analytics: a toolbar and the LegalPreferenceFragment with the analytics opt-out
 * switch. The activity comes from LegalComponent.
 */
public class AnalyticsScreenView extends LinearLayout {
    @Inject BaseActivity activity;

    public AnalyticsScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor preview has no LegalComponent to inject from.
        if (isInEditMode()) {
            return;
        }
        LegalComponent component = DaggerService.from(getContext());
        component.inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
                AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp),
                ContextCompat.getColor(activity, R.color.colorAccent)));
        toolbar.setTitle(R.string.analytics_title);
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        // After a recreation the fragment manager restores the fragment itself, so it is added
        // only once.
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.findFragmentById(R.id.analytics_preferences_container) == null) {
            fm.beginTransaction().add(R.id.analytics_preferences_container, new LegalPreferenceFragment()).commit();
        }
    }
}
