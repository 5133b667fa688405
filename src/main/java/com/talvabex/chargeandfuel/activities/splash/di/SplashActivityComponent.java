/*
 * Declares the splash screen's activity-scoped Dagger component, which depends on AppComponent,
 * includes BaseActivityModule, and injects the fields of SplashActivity and AgbView.
 */
package com.talvabex.chargeandfuel.activities.splash.di;

import com.talvabex.chargeandfuel.activities.splash.AgbView;
import com.talvabex.chargeandfuel.activities.splash.SplashActivity;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = BaseActivityModule.class)
public interface SplashActivityComponent {

  void inject(SplashActivity splashActivity);

  void inject(AgbView agbView);
}
