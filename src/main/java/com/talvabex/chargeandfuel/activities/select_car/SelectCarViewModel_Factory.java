/*
 * Dagger factory that builds a SelectCarViewModel. provideInstance fills its appDataProvider
 * through the members injector before returning it, so get hands out a ready instance.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCarViewModel_Factory implements Factory<SelectCarViewModel> {
  private final Provider<AppDataProvider> appDataProvider;

  public SelectCarViewModel_Factory(Provider<AppDataProvider> appDataProvider) {
    this.appDataProvider = appDataProvider;
  }

  @Override
  public SelectCarViewModel get() {
    return provideInstance(appDataProvider);
  }

  public static SelectCarViewModel provideInstance(Provider<AppDataProvider> appDataProvider) {
    SelectCarViewModel instance = new SelectCarViewModel();
    SelectCarViewModel_MembersInjector.injectAppDataProvider(instance, appDataProvider.get());
    return instance;
  }

  public static SelectCarViewModel_Factory create(Provider<AppDataProvider> appDataProvider) {
    return new SelectCarViewModel_Factory(appDataProvider);
  }

  /**
   * Returns a bare instance with appDataProvider unset; it must be injected before loadCars or
   * selectCar is called.
   */
  public static SelectCarViewModel newSelectCarViewModel() {
    return new SelectCarViewModel();
  }
}
