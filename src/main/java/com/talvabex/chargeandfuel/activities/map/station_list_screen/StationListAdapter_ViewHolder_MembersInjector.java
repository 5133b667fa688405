/*
 * Fills a StationListAdapter.ViewHolder's presenter and picasso fields from two Providers. create
 * wraps the providers once, and injectMembers takes a value from each provider on every call and
 * writes it through the static helpers. The helpers can also be called directly to set a single
 * field.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationListAdapter_ViewHolder_MembersInjector implements MembersInjector<StationListAdapter.ViewHolder> {
  private final Provider<StationListPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public StationListAdapter_ViewHolder_MembersInjector(
      Provider<StationListPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<StationListAdapter.ViewHolder> create(
      Provider<StationListPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new StationListAdapter_ViewHolder_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(StationListAdapter.ViewHolder instance) {
    // The presenter is fetched before Picasso, and the two writes do not depend on each other.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(StationListAdapter.ViewHolder instance, StationListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(StationListAdapter.ViewHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
