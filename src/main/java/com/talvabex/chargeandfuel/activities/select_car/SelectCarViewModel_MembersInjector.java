/*
 * Dagger members injector that sets SelectCarViewModel's package-visible appDataProvider field.
 * The factory calls the static injectAppDataProvider directly, while injectMembers serves an
 * instance that already exists.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCarViewModel_MembersInjector implements MembersInjector<SelectCarViewModel> {
  private final Provider<AppDataProvider> appDataProvider;

  public SelectCarViewModel_MembersInjector(Provider<AppDataProvider> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<SelectCarViewModel> create(
      Provider<AppDataProvider> appDataProvider) {
    return new SelectCarViewModel_MembersInjector(appDataProvider);
  }

  @Override
  public void injectMembers(SelectCarViewModel instance) {
    // A value is requested from the provider on each injection.
    injectAppDataProvider(instance, appDataProvider.get());
  }

  public static void injectAppDataProvider(
      SelectCarViewModel instance, AppDataProvider appDataProvider) {
    instance.appDataProvider = appDataProvider;
  }
}
