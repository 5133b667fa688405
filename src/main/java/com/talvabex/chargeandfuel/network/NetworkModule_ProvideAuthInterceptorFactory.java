/*
 * Provider of the USE_AUTH ServiceInterceptor. get() fetches the Application and the
 * SessionManager from their providers and hands them to NetworkModule.provideAuthInterceptor. Each
 * get() call creates a new ServiceInterceptor, and nothing in this class holds on to one.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Application;

import com.talvabex.chargeandfuel.managers.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Resolved again on every get(), so each new interceptor receives whatever SessionManager
   * instance this provider returns at that moment.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideAuthInterceptorFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Interceptor get() {
    return provideInstance(module, applicationProvider, sessionManagerProvider);
  }

  /**
   * Pulls the application first and the session manager second, then delegates; a failing provider
   * stops the call before the module runs.
   */
  public static Interceptor provideInstance(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return proxyProvideAuthInterceptor(
        module, applicationProvider.get(), sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideAuthInterceptorFactory(
        module, applicationProvider, sessionManagerProvider);
  }

  /**
   * The module method must not return null; if it does, checkNotNull throws NullPointerException
   * with this message.
   */
  public static Interceptor proxyProvideAuthInterceptor(
      NetworkModule instance, Application app, SessionManager sessionManager) {
    return Preconditions.checkNotNull(
        instance.provideAuthInterceptor(app, sessionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
