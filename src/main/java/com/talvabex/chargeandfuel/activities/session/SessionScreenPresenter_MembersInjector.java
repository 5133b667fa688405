/*
 * Fills a SessionScreenPresenter's injected fields from four javax.inject providers. The
 * constructor or the static create factory stores the providers. injectMembers then calls get on
 * each one in a fixed order (application, session provider, settings manager, app data provider)
 * and passes each value to its static inject method. Those static methods write straight into the
 * presenter's fields, so the fields must stay visible to this package. They can also be called
 * alone to set a single field.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionScreenPresenter_MembersInjector
    implements MembersInjector<SessionScreenPresenter> {
  /**
   * Each provider is asked for a value once per injectMembers call, so a provider that builds new
   * objects gives each presenter its own instance.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SessionProvider> sessionProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AppDataProvider> appDataProvider;

  public SessionScreenPresenter_MembersInjector(
      Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppDataProvider> appDataProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<SessionScreenPresenter> create(
      Provider<Application> applicationProvider,
      Provider<SessionProvider> sessionProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AppDataProvider> appDataProvider) {
    return new SessionScreenPresenter_MembersInjector(
        applicationProvider, sessionProvider, settingsManagerProvider, appDataProvider);
  }

  @Override
  public void injectMembers(SessionScreenPresenter instance) {
    // The assignments run one after another, so if a get call throws, the fields after it stay
    // unset.
    injectApplication(instance, applicationProvider.get());
    injectSessionProvider(instance, sessionProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAppDataProvider(instance, appDataProvider.get());
  }

  public static void injectApplication(SessionScreenPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectSessionProvider(
      SessionScreenPresenter instance, SessionProvider sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectSettingsManager(
      SessionScreenPresenter instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAppDataProvider(
      SessionScreenPresenter instance, AppDataProvider appDataProvider) {
    instance.appDataProvider = appDataProvider;
  }
}
