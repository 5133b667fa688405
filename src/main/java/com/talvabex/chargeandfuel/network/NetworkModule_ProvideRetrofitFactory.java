/*
 * Turns NetworkModule.provideRetrofit into a Dagger provider: get() asks the Gson provider and
 * then the client provider for instances and hands both to the module method, rejecting a null
 * result.
 */
package com.talvabex.chargeandfuel.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the AUTHORIZED Retrofit through NetworkModule.provideRetrofit. okHttpClientProvider must
 * supply the AUTHORIZED client. Nothing is cached here, so every get() builds a new Retrofit.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Whether the Gson and client are shared across calls depends on these providers, since they are
   * asked again on every get().
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider, okHttpClientProvider);
  }

  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The Gson is fetched before the client; if either provider throws, no Retrofit is built.
    return proxyProvideRetrofit(module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Static, so code that already holds a Gson and a client can build the Retrofit without
   * providers or a factory instance.
   */
  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance, Gson gson, OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
