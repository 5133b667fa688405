/*
 * Fills ChargingPlugView's presenter field from a Provider. The static injectPresenter writes the
 * package-private field directly and needs no injector instance; injectMembers pairs it with
 * presenterProvider.get().
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargingPlugView_MembersInjector
    implements MembersInjector<ChargingPlugView> {
  private final Provider<StationDetailPresenter> presenterProvider;

  public ChargingPlugView_MembersInjector(Provider<StationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChargingPlugView> create(
      Provider<StationDetailPresenter> presenterProvider) {
    return new ChargingPlugView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChargingPlugView instance) {
    // Each injection asks the provider again, so whether views share one presenter depends on how
    // the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ChargingPlugView instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
