/*
 * Sets a StationListView's presenter and mapScreenPresenter fields from two Providers. create
 * wraps the providers, and injectMembers takes a value from each on every call and writes it
 * through the static helpers. The helpers can be called on their own to set one field.
 * StationListView runs this from its constructor, outside edit mode, right after binding its
 * views.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import com.talvabex.chargeandfuel.activities.map.MapScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationListView_MembersInjector implements MembersInjector<StationListView> {
  private final Provider<StationListPresenter> presenterProvider;

  private final Provider<MapScreenPresenter> mapScreenPresenterProvider;

  public StationListView_MembersInjector(
      Provider<StationListPresenter> presenterProvider, 
      Provider<MapScreenPresenter> mapScreenPresenterProvider) {
    this.presenterProvider = presenterProvider;
    this.mapScreenPresenterProvider = mapScreenPresenterProvider;
  }

  public static MembersInjector<StationListView> create(
      Provider<StationListPresenter> presenterProvider, 
      Provider<MapScreenPresenter> mapScreenPresenterProvider) {
    return new StationListView_MembersInjector(presenterProvider, mapScreenPresenterProvider);
  }

  @Override
  public void injectMembers(StationListView instance) {
    // Each provider is read once per injected view; whether repeated reads return the same
    // presenter depends on the providers.
    injectPresenter(instance, presenterProvider.get());
    injectMapScreenPresenter(instance, mapScreenPresenterProvider.get());
  }

  public static void injectPresenter(StationListView instance, StationListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the package-private field directly, like injectPresenter above.
   */
  public static void injectMapScreenPresenter(StationListView instance, MapScreenPresenter mapScreenPresenter) {
    instance.mapScreenPresenter = mapScreenPresenter;
  }
}
