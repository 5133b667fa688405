/*
 * Sets the provider field of MyFirebaseInstanceIdService. injectMembers pulls a fresh value from
 * the Provider on each call. The static injectProvider assigns a value it is given, and that is
 * what the component calls directly.
 */
package com.talvabex.chargeandfuel.service;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIdService_MembersInjector implements MembersInjector<MyFirebaseInstanceIdService> {
  private final Provider<AppDataProvider> providerProvider;

  public MyFirebaseInstanceIdService_MembersInjector(Provider<AppDataProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIdService> create(Provider<AppDataProvider> providerProvider) {
    return new MyFirebaseInstanceIdService_MembersInjector(providerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIdService instance) {
    injectProvider(instance, providerProvider.get());
  }

  public static void injectProvider(MyFirebaseInstanceIdService instance, AppDataProvider provider) {
    // Writes the package-visible field directly, so this class has to stay in the service's
    // package.
    instance.provider = provider;
  }
}
