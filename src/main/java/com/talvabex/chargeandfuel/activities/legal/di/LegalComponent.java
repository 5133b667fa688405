/*
 * Declares the activity-scoped injection component for the legal and analytics screens, backed by
 * AppComponent and BaseActivityModule; each inject method fills the injected fields of that view.
 */
package com.talvabex.chargeandfuel.activities.legal.di;

import com.talvabex.chargeandfuel.activities.legal.LegalScreenView;
import com.talvabex.chargeandfuel.activities.legal.analytics.AnalyticsScreenView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BaseActivityModule.class)
public interface LegalComponent {
	void inject(LegalScreenView view);
	void inject(AnalyticsScreenView view);
}
