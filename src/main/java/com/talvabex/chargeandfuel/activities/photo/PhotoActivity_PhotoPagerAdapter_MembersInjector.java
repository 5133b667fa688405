/*
 * Sets the AppDataProvider field of a PhotoPagerAdapter. injectMembers takes one value from the
 * provider per call and hands it to the static injectProvider, which a component can also call
 * directly with a value it already holds.
 */
package com.talvabex.chargeandfuel.activities.photo;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoActivity_PhotoPagerAdapter_MembersInjector
    implements MembersInjector<PhotoActivity.PhotoPagerAdapter> {
  private final Provider<AppDataProvider> providerProvider;

  public PhotoActivity_PhotoPagerAdapter_MembersInjector(Provider<AppDataProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<PhotoActivity.PhotoPagerAdapter> create(Provider<AppDataProvider> providerProvider) {
    return new PhotoActivity_PhotoPagerAdapter_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(PhotoActivity.PhotoPagerAdapter instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(
      PhotoActivity.PhotoPagerAdapter instance, AppDataProvider provider) {
    // Writes the package-private field directly, so this class must stay in the adapter's package.
    instance.provider = provider;
  }
}
