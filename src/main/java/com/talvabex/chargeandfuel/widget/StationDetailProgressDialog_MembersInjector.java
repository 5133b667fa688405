/*
 * Sets the dialog's provider field. It holds a Provider given at construction, and each
 * injectMembers call takes one AppDataProvider from get() and passes it to the static
 * injectProvider. Callers that already hold a provider can call injectProvider directly.
 */
package com.talvabex.chargeandfuel.widget;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationDetailProgressDialog_MembersInjector
    implements MembersInjector<StationDetailProgressDialog> {
  private final Provider<AppDataProvider> providerProvider;

  public StationDetailProgressDialog_MembersInjector(Provider<AppDataProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<StationDetailProgressDialog> create(
      Provider<AppDataProvider> providerProvider) {
    return new StationDetailProgressDialog_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(StationDetailProgressDialog instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(
      StationDetailProgressDialog instance, AppDataProvider provider) {
    // Direct field write, so the provider field must not be private.
    instance.provider = provider;
  }
}
