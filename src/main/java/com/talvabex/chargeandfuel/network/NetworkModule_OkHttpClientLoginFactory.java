/*
 * Provider of the login OkHttpClient. get() pulls an Application and an Interceptor from its
 * providers and passes them to NetworkModule.okHttpClientLogin. That method shares the builder and
 * the cache with the authorized client. Every get() call builds a new client, and nothing in this
 * class caches it.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientLoginFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Whatever this provider yields becomes the login client's header interceptor; no check here
   * ties it to the LOGIN qualifier.
   */
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_OkHttpClientLoginFactory(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module, applicationProvider, interceptorProvider);
  }

  /**
   * Resolves the application provider and then the interceptor provider on each call, then
   * delegates to the module.
   */
  public static OkHttpClient provideInstance(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    return proxyOkHttpClientLogin(
        module, applicationProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientLoginFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_OkHttpClientLoginFactory(
        module, applicationProvider, interceptorProvider);
  }

  /**
   * Turns a null result from the module into a NullPointerException carrying the given message.
   */
  public static OkHttpClient proxyOkHttpClientLogin(
      NetworkModule instance, Application application, Interceptor loginHeaderInterceptor) {
    return Preconditions.checkNotNull(
        instance.okHttpClientLogin(application, loginHeaderInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
