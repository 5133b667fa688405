/*
 * Sets the presenter field of a PhotoAdapter.ViewHolder. It works either through injectMembers,
 * which asks the held Provider for a presenter each time, or through the static injectPresenter,
 * which the component calls with its shared, scoped presenter.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoAdapter_ViewHolder_MembersInjector implements MembersInjector<PhotoAdapter.ViewHolder> {
  private final Provider<StationDetailPresenter> presenterProvider;

  public PhotoAdapter_ViewHolder_MembersInjector(Provider<StationDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotoAdapter.ViewHolder> create(Provider<StationDetailPresenter> presenterProvider) {
    return new PhotoAdapter_ViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotoAdapter.ViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This assigns the package-private field directly. The same-package placement is what makes the
   * assignment possible.
   */
  public static void injectPresenter(PhotoAdapter.ViewHolder instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
