/*
 * Provider of DataService. get() obtains a Retrofit from its provider and calls
 * NetworkModule.provideChargeAndFuelService, which creates the service implementation from it. The
 * whole sequence runs again on every get().
 */
package com.talvabex.chargeandfuel.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideChargeAndFuelServiceFactory
    implements Factory<DataService> {
  private final NetworkModule module;

  /**
   * The Retrofit supplied here decides which client, and so which interceptor, DataService calls
   * go through.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideChargeAndFuelServiceFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DataService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static DataService provideInstance(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return proxyProvideChargeAndFuelService(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideChargeAndFuelServiceFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideChargeAndFuelServiceFactory(module, retrofitProvider);
  }

  /**
   * A null from the module method becomes a NullPointerException with this message rather than a
   * null service.
   */
  public static DataService proxyProvideChargeAndFuelService(
      NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideChargeAndFuelService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
