/*
 * Turns AppModule.sessionManager into a Factory. Each get() fetches the Application from its
 * provider, calls the module method and rejects a null result. The factory keeps no instance, so
 * every call builds a new SessionManager.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_SessionManagerFactory
    implements Factory<SessionManager> {
  private final AppModule module;

  /**
   * This is read lazily, only when get() runs, and not when the factory is constructed.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_SessionManagerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SessionManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static SessionManager provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // The Application is resolved on each call before the module method runs.
    return proxySessionManager(module, applicationProvider.get());
  }

  public static AppModule_SessionManagerFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_SessionManagerFactory(module, applicationProvider);
  }

  public static SessionManager proxySessionManager(
      AppModule instance, Application application) {
    // A null from the module throws NullPointerException here, not later in the caller.
    return Preconditions.checkNotNull(
        instance.sessionManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
