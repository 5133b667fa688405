/*
 * Turns AppModule.sessionProvider into a Factory. Each get() resolves the Application and the
 * DataService, passes both to the module and rejects a null result. Only providers are stored, so
 * nothing is built until get() runs, and each call builds a new SessionProvider.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SessionProviderFactory
    implements Factory<SessionProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The DataService comes from whatever the graph binds for it, not from AppModule.
   */
  private final Provider<DataService> dataServiceProvider;

  public AppModule_SessionProviderFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataServiceProvider = dataServiceProvider;
  }

  @Override
  public SessionProvider get() {
    return provideInstance(module, applicationProvider, dataServiceProvider);
  }

  public static SessionProvider provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider) {
    // The Application is fetched first and the DataService second, each once per get(), so a
    // failing application provider stops the data service from being requested.
    return proxySessionProvider(
        module, applicationProvider.get(), dataServiceProvider.get());
  }

  public static AppModule_SessionProviderFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<DataService> dataServiceProvider) {
    return new AppModule_SessionProviderFactory(
        module, applicationProvider, dataServiceProvider);
  }

  public static SessionProvider proxySessionProvider(
      AppModule instance, Application application, DataService dataService) {
    // This throws NullPointerException with the message if the module returns null.
    return Preconditions.checkNotNull(
        instance.sessionProvider(application, dataService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
