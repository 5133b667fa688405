/*
 * Turns AppModule.dataProvider into a Factory. It holds four dependency providers and resolves
 * them only inside get(). Each get() fetches the Application, DataService, SettingsManager and
 * SessionManager, passes them to the module and rejects a null result. Because the module method
 * calls new, every get() builds a new AppDataProvider.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_DataProviderFactory
    implements Factory<AppDataProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataService> dataServiceProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * These providers are stored, not resolved, so building this factory creates none of the
   * dependencies.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_DataProviderFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AppDataProvider get() {
    // get() delegates to the static path so that callers holding only providers can build an
    // instance without a factory.
    return provideInstance(
        module,
        applicationProvider,
        dataServiceProvider,
        settingsManagerProvider,
        sessionManagerProvider);
  }

  public static AppDataProvider provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    // Arguments resolve left to right: application, data service, settings, then session. A
    // provider that fails stops the later ones from being called.
    return proxyDataProvider(
        module,
        applicationProvider.get(),
        dataServiceProvider.get(),
        settingsManagerProvider.get(),
        sessionManagerProvider.get());
  }

  /**
   * create only wraps the providers and calls none of them.
   */
  public static AppModule_DataProviderFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_DataProviderFactory(
        module,
        applicationProvider,
        dataServiceProvider,
        settingsManagerProvider,
        sessionManagerProvider);
  }

  public static AppDataProvider proxyDataProvider(
      AppModule instance,
      Application application,
      DataService dataService,
      SettingsManager settingsManager,
      SessionManager sessionManager) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.dataProvider(
            application, dataService, settingsManager, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
