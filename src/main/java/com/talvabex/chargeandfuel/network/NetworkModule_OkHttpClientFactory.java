/*
 * Provider of the authorized OkHttpClient. get() pulls an Application and an Interceptor from its
 * providers and passes them to NetworkModule.okHttpClient, which builds the client. Every get()
 * builds a new client; nothing in this class caches the result.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Whatever this provider yields becomes the client's header interceptor; nothing here checks
   * which qualifier it was bound under.
   */
  private final Provider<Interceptor> interceptorProvider;

  public NetworkModule_OkHttpClientFactory(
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
   * Resolves the application provider first and then the interceptor provider before delegating;
   * an exception from either provider propagates unchanged.
   */
  public static OkHttpClient provideInstance(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    return proxyOkHttpClient(
        module, applicationProvider.get(), interceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(
      NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<Interceptor> interceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(
        module, applicationProvider, interceptorProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module method returns null, so
   * callers never receive a null client.
   */
  public static OkHttpClient proxyOkHttpClient(
      NetworkModule instance, Application application, Interceptor authHeaderInterceptor) {
    return Preconditions.checkNotNull(
        instance.okHttpClient(application, authHeaderInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
