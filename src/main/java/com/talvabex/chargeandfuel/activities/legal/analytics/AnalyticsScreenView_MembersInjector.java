/*
 * Fills the activity field of an AnalyticsScreenView from a provider; the static injectActivity
 * lets a component set that field directly without an injector instance, which is how
 * DaggerLegalComponent uses it.
 */
package com.talvabex.chargeandfuel.activities.legal.analytics;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsScreenView_MembersInjector implements MembersInjector<AnalyticsScreenView> {
    private final Provider<BaseActivity> activityProvider;

    public AnalyticsScreenView_MembersInjector(Provider<BaseActivity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static MembersInjector<AnalyticsScreenView> create(Provider<BaseActivity> activityProvider) {
        return new AnalyticsScreenView_MembersInjector(activityProvider);
    }

    @Override
    public void injectMembers(AnalyticsScreenView instance) {
        // The provider is asked again on every injection, so whether views share one activity
        // depends on how that provider is scoped.
        injectActivity(instance, activityProvider.get());
    }

    public static void injectActivity(AnalyticsScreenView instance, BaseActivity activity) {
        instance.activity = activity;
    }
}
