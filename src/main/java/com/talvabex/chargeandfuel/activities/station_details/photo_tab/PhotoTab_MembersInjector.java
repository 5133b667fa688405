/*
 * Sets PhotoTab's presenter field. injectMembers fetches one presenter from the held Provider on
 * each call, and the static injectPresenter assigns a given one; the component takes the static
 * path with its scoped presenter.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoTab_MembersInjector implements MembersInjector<PhotoTab> {
  private final Provider<StationDetailPresenter> presenterProvider;

  public PhotoTab_MembersInjector(Provider<StationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoTab> create(Provider<StationDetailPresenter> presenterProvider) {
    return new PhotoTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This assigns the package-private field directly. It compiles only from inside PhotoTab's
   * package.
   */
  public static void injectPresenter(PhotoTab instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
