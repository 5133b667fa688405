/*
 * Turns AppModule.accountManager into a Factory. Each get() fetches the Application from its
 * provider, calls the module method and rejects a null result. The factory keeps no instance, so
 * every get() builds a new MyAccountManager.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.MyAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AccountManagerFactory
    implements Factory<MyAccountManager> {
  private final AppModule module;

  /**
   * This is read lazily, only when get() runs, and not when the factory is constructed.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_AccountManagerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyAccountManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static MyAccountManager provideInstance(
      AppModule module, Provider<Application> applicationProvider) {
    // Resolving the Application here means the provider is called once per get().
    return proxyAccountManager(module, applicationProvider.get());
  }

  public static AppModule_AccountManagerFactory create(
      AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_AccountManagerFactory(module, applicationProvider);
  }

  public static MyAccountManager proxyAccountManager(
      AppModule instance, Application application) {
    // If the module returns null, this throws NullPointerException with the message below rather
    // than returning null.
    return Preconditions.checkNotNull(
        instance.accountManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
