/*
 * Assigns a SplashPresenter's activity and settings manager fields from two providers.
 * injectMembers takes one value from each provider per call and writes it through the static
 * setters. SplashPresenter_Factory also calls those setters directly when it builds a new
 * presenter, so both paths set the same fields in the same order.
 */
package com.talvabex.chargeandfuel.activities.splash;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SplashPresenter_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.activityProvider = activityProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SplashPresenter> create(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SplashPresenter_MembersInjector(activityProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectActivity(instance, activityProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectActivity(SplashPresenter instance, BaseActivity activity) {
    // Writes the package-visible field directly, replacing any value already set.
    instance.activity = activity;
  }

  public static void injectSettingsManager(
      SplashPresenter instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
