/*
 * Turns AppModule.picasso into a Factory. Each get() fetches the Application and an OkHttpClient
 * from their providers and has the module build a Picasso with that client as its downloader and
 * an LruCache memory cache. A null result is rejected, and every call builds a new Picasso.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_PicassoFactory
    implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * The module method wants the "authorized" client, but this field has no qualifier, so the
   * provider supplied to it decides which client is used.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AppModule_PicassoFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    return provideInstance(module, applicationProvider, okHttpClientProvider);
  }

  public static Picasso provideInstance(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Resolving both providers per call means a new client is requested each time if its provider
    // is unscoped.
    return proxyPicasso(
        module, applicationProvider.get(), okHttpClientProvider.get());
  }

  public static AppModule_PicassoFactory create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new AppModule_PicassoFactory(
        module, applicationProvider, okHttpClientProvider);
  }

  public static Picasso proxyPicasso(
      AppModule instance, Application application, OkHttpClient okHttpClient) {
    // This throws NullPointerException with this message if the builder chain returns null.
    return Preconditions.checkNotNull(
        instance.picasso(application, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
