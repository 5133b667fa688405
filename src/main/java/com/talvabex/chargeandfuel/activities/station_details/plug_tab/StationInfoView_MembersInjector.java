/*
 * Fills StationInfoView's presenter field from a Provider. The static injectPresenter writes the
 * package-private field directly and needs no injector instance; injectMembers pairs it with
 * presenterProvider.get().
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationInfoView_MembersInjector
    implements MembersInjector<StationInfoView> {
  private final Provider<StationDetailPresenter> presenterProvider;

  public StationInfoView_MembersInjector(Provider<StationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationInfoView> create(
      Provider<StationDetailPresenter> presenterProvider) {
    return new StationInfoView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationInfoView instance) {
    // Each injection calls get() again, so whether views share a presenter depends on how the
    // provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      StationInfoView instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
