/*
 * Fills the six dependency fields of a MapActivity from Dagger providers. The constructor or
 * create() keeps one Provider per field, and injectMembers then calls get() on each one and
 * assigns the result straight to the matching activity field, always in the same fixed order. The
 * static injectX methods set a single field from a value the caller already holds, so injection
 * can also happen without any providers. Because these assignments reach the activity's fields
 * directly, those fields cannot be private in MapActivity.
 */
package com.talvabex.chargeandfuel.activities.map;

import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionPresenter;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  private final Provider<MapScreenPresenter> presenterProvider;

  private final Provider<ActiveSessionPresenter> activeSessionPresenterProvider;

  private final Provider<SearchFilterProvider> searchFilterProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  /**
   * Supplies the activity's field named provider, an AppDataProvider; the name pairs with
   * injectProvider below.
   */
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MapActivity_MembersInjector(
      Provider<MapScreenPresenter> presenterProvider,
      Provider<ActiveSessionPresenter> activeSessionPresenterProvider,
      Provider<SearchFilterProvider> searchFilterProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AppDataProvider> providerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.activeSessionPresenterProvider = activeSessionPresenterProvider;
    this.searchFilterProvider = searchFilterProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.providerProvider = providerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Static entry point that does the same as calling the constructor with these six providers in
   * this order.
   */
  public static MembersInjector<MapActivity> create(
      Provider<MapScreenPresenter> presenterProvider,
      Provider<ActiveSessionPresenter> activeSessionPresenterProvider,
      Provider<SearchFilterProvider> searchFilterProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AppDataProvider> providerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MapActivity_MembersInjector(
        presenterProvider,
        activeSessionPresenterProvider,
        searchFilterProvider,
        currentLocationProvider,
        providerProvider,
        settingsManagerProvider);
  }

  /**
   * Each get() runs at injection time, so whether the activity receives a shared or a new instance
   * depends on how that Provider is scoped. Calling injectMembers twice fetches every value again
   * and overwrites all six fields.
   */
  @Override
  public void injectMembers(MapActivity instance) {
    instance.presenter = presenterProvider.get();
    instance.activeSessionPresenter = activeSessionPresenterProvider.get();
    instance.searchFilterProvider = searchFilterProvider.get();
    instance.currentLocationProvider = currentLocationProvider.get();
    instance.provider = providerProvider.get();
    instance.settingsManager = settingsManagerProvider.get();
  }

  /**
   * These static setters overwrite a single field with no null check, so passing null simply
   * stores null in that field.
   */
  public static void injectPresenter(MapActivity instance, MapScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectActiveSessionPresenter(
      MapActivity instance, ActiveSessionPresenter activeSessionPresenter) {
    instance.activeSessionPresenter = activeSessionPresenter;
  }

  public static void injectSearchFilterProvider(
      MapActivity instance, SearchFilterProvider searchFilterProvider) {
    instance.searchFilterProvider = searchFilterProvider;
  }

  public static void injectCurrentLocationProvider(
      MapActivity instance, CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  public static void injectProvider(MapActivity instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  public static void injectSettingsManager(
      MapActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
