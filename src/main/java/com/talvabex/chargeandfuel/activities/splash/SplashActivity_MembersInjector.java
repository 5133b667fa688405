/*
 * Fills SplashActivity's four injected fields from their providers, in a fixed order. Settings
 * manager, session manager and presenter are taken from their providers at once, while the app
 * data provider is wrapped in a Lazy so it is fetched only when the activity first asks for it.
 * The static inject methods write the package-private fields directly and accept values the caller
 * already has.
 */
package com.talvabex.chargeandfuel.activities.splash;

import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<AppDataProvider> appDataProvider;

  public SplashActivity_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<AppDataProvider> appDataProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.presenterProvider = presenterProvider;
    this.appDataProvider = appDataProvider;
  }

  /**
   * The providers are stored as given and are not read until injectMembers runs.
   */
  public static MembersInjector<SplashActivity> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SplashPresenter> presenterProvider,
      Provider<AppDataProvider> appDataProvider) {
    return new SplashActivity_MembersInjector(
        settingsManagerProvider, sessionManagerProvider, presenterProvider, appDataProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // DoubleCheck.lazy caches the first result, so repeated get() calls on one Lazy return one
    // instance; each injectMembers call builds a new Lazy.
    injectAppDataProvider(instance, DoubleCheck.lazy(appDataProvider));
  }

  public static void injectSettingsManager(
      SplashActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectSessionManager(
      SplashActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectPresenter(
      SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppDataProvider(
      SplashActivity instance, Lazy<AppDataProvider> appDataProvider) {
    instance.appDataProvider = appDataProvider;
  }
}
