/*
 * Declares the Dagger graph for the web screen, with dependencies from AppComponent and
 * BaseActivityModule. DaggerWebActivityComponent implements it, and its builder refuses to build
 * without an AppComponent.
 */
package com.talvabex.chargeandfuel.activities.web_activity.di;

import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

/**
 * Activity-scoped component of the web screen, built on AppComponent.
 */
@ActivityScope
@Component(modules = BaseActivityModule.class, dependencies = AppComponent.class)
public interface WebActivityComponent {

	/**
	 * The component's implementation leaves the activity unchanged because WebActivity declares
	 * nothing to inject.
	 */
	void inject(WebActivity activity);
}
