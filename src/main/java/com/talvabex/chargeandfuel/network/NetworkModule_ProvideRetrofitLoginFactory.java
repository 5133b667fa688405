/*
 * Provider of the login Retrofit. get() takes a Gson and an OkHttpClient from its providers and
 * passes them to NetworkModule.provideRetrofitLogin, which registers the Gson converter and both
 * RxJava call adapters on the base URL. Every get() builds a new Retrofit; nothing in this class
 * caches it.
 */
package com.talvabex.chargeandfuel.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitLoginFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * The client supplied here carries every login request, so its interceptor decides how those
   * requests are sent.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitLoginFactory(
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

  /**
   * Resolves Gson first and then the client, then delegates; if the client provider builds a
   * client, that happens during this call.
   */
  public static Retrofit provideInstance(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return proxyProvideRetrofitLogin(
        module, gsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitLoginFactory create(
      NetworkModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitLoginFactory(
        module, gsonProvider, okHttpClientProvider);
  }

  /**
   * Throws NullPointerException with this message if the module returns null instead of a
   * Retrofit.
   */
  public static Retrofit proxyProvideRetrofitLogin(
      NetworkModule instance, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitLogin(gson, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
