/*
 * Sets PhotoAdapter's provider field. An instance built around a Provider fetches a value each
 * time injectMembers runs. The static injectProvider takes a value directly, and the component
 * calls it that way.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAdapter_MembersInjector implements MembersInjector<PhotoAdapter> {
  private final Provider<AppDataProvider> providerProvider;

  public PhotoAdapter_MembersInjector(Provider<AppDataProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<PhotoAdapter> create(Provider<AppDataProvider> providerProvider) {
    return new PhotoAdapter_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(PhotoAdapter instance) {
    injectProvider(instance, providerProvider.get());
  }

  /**
   * This writes the package-private field directly, which works only because this class shares the
   * adapter's package.
   */
  public static void injectProvider(PhotoAdapter instance, AppDataProvider provider) {
    instance.provider = provider;
  }
}
