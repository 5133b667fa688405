/*
 * Hosts the analytics settings screen: it inflates the analytics layout, builds the legal-screen
 * injection component from this activity and the application's component, and reports a fixed name
 * for analytics.
 */
package com.talvabex.chargeandfuel.activities.legal.analytics;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.legal.di.DaggerLegalComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

public class AnalyticsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analytics);
    }

    @Nullable
    @Override
    public Object createActivityComponent(Object parent) {
        // Each call builds a new component; both setters must run before build(), which throws
        // IllegalStateException if either dependency is missing.
        return DaggerLegalComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }

    @Nullable
    @Override
    public String getAnalyticsScreenName() {
        return "AnalyticsSettings";
    }
}
