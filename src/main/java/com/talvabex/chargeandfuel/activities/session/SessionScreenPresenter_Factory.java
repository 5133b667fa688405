/*
 * Builds SessionScreenPresenter for the dependency graph. get() passes the four providers to
 * provideInstance, which creates the presenter with its no-argument constructor and sets its
 * injected fields in this order: application, session provider, settings manager, app data
 * provider. Each get() returns a new presenter, so sharing one instance depends on how this
 * factory is wrapped. newSessionScreenPresenter returns a presenter with no fields set.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionScreenPresenter_Factory implements Factory<SessionScreenPresenter> {
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AppDataProvider> appDataProvider;

  public SessionScreenPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppDataProvider> appDataProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.appDataProvider = appDataProvider;
  }

  @Override
  public SessionScreenPresenter get() {
    return provideInstance(
        applicationProvider, sessionProvider, settingsManagerProvider, appDataProvider);
  }

  public static SessionScreenPresenter provideInstance(
      Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppDataProvider> appDataProvider) {
    // Fields stay null until the setters below run, so the presenter must not be used between
    // these steps.
    SessionScreenPresenter instance = new SessionScreenPresenter();
    SessionScreenPresenter_MembersInjector.injectApplication(
        instance, applicationProvider.get());
    SessionScreenPresenter_MembersInjector.injectSessionProvider(
        instance, sessionProvider.get());
    SessionScreenPresenter_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    SessionScreenPresenter_MembersInjector.injectAppDataProvider(
        instance, appDataProvider.get());
    return instance;
  }

  public static SessionScreenPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppDataProvider> appDataProvider) {
    return new SessionScreenPresenter_Factory(
        applicationProvider, sessionProvider, settingsManagerProvider, appDataProvider);
  }

  /**
   * The caller must inject the fields before use, since the observers and request methods need
   * settingsManager and sessionProvider.
   */
  public static SessionScreenPresenter newSessionScreenPresenter() {
    return new SessionScreenPresenter();
  }
}
