/*
 * Turns AppModule.loginProvider into a Factory. Each get() resolves the Application and the
 * LoginService from their providers, passes both to the module and rejects a null result. The
 * factory stores only providers, so nothing is built until get() runs, and each call builds a new
 * LoginProvider.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.talvabex.chargeandfuel.network.LoginService;
import com.talvabex.chargeandfuel.provider.LoginProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_LoginProviderFactory
    implements Factory<LoginProvider> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The LoginService is not constructed by AppModule; whatever the graph binds for it arrives
   * here.
   */
  private final Provider<LoginService> loginServiceProvider;

  public AppModule_LoginProviderFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<LoginService> loginServiceProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public LoginProvider get() {
    return provideInstance(module, applicationProvider, loginServiceProvider);
  }

  public static LoginProvider provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<LoginService> loginServiceProvider) {
    // The Application is fetched before the LoginService, and each provider is called once per
    // get().
    return proxyLoginProvider(
        module, applicationProvider.get(), loginServiceProvider.get());
  }

  public static AppModule_LoginProviderFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<LoginService> loginServiceProvider) {
    return new AppModule_LoginProviderFactory(
        module, applicationProvider, loginServiceProvider);
  }

  public static LoginProvider proxyLoginProvider(
      AppModule instance, Application application, LoginService loginService) {
    // If the module returns null, this throws NullPointerException with the message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(
        instance.loginProvider(application, loginService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
