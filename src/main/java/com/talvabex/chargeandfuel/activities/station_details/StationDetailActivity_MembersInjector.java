/*
 * Sets StationDetailActivity's presenter field from a provider. injectMembers takes one value from
 * the provider per call, and the static injectPresenter writes a given presenter directly.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationDetailActivity_MembersInjector implements MembersInjector<StationDetailActivity> {
  private final Provider<StationDetailPresenter> presenterProvider;

  public StationDetailActivity_MembersInjector(Provider<StationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationDetailActivity> create(
      Provider<StationDetailPresenter> presenterProvider) {
    return new StationDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StationDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(StationDetailActivity instance, StationDetailPresenter presenter) {
    // Writes the package-visible field directly, replacing any presenter already set.
    instance.presenter = presenter;
  }
}
