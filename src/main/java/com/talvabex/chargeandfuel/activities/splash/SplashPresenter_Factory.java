/*
 * Builds SplashPresenter instances for Dagger. get() delegates to provideInstance, which
 * constructs the presenter with its no-argument constructor and then assigns the activity and
 * settings manager through SplashPresenter_MembersInjector. Each call takes a fresh value from
 * each provider. create() wraps the two providers in a factory, and newSplashPresenter() returns a
 * presenter with neither field set.
 */
package com.talvabex.chargeandfuel.activities.splash;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SplashPresenter_Factory(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.activityProvider = activityProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SplashPresenter get() {
    return provideInstance(activityProvider, settingsManagerProvider);
  }

  public static SplashPresenter provideInstance(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // Injection happens after construction, so the presenter's fields stay null until both inject
    // calls below have run, the activity first and then the settings manager.
    SplashPresenter instance = new SplashPresenter();
    SplashPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    SplashPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    return instance;
  }

  public static SplashPresenter_Factory create(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SplashPresenter_Factory(activityProvider, settingsManagerProvider);
  }

  /** Proxies {@link SplashPresenter#SplashPresenter()}. */
  public static SplashPresenter newSplashPresenter() {
    return new SplashPresenter();
  }
}
