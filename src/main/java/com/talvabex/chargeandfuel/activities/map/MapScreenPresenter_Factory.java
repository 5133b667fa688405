/*
 * Builds a fully injected MapScreenPresenter from nine Dagger providers. get() passes the stored
 * providers to the static provideInstance, which creates the presenter with its no-argument
 * constructor. It then fills the dependencies one at a time through
 * MapScreenPresenter_MembersInjector's static setters, calling each provider's get() just before
 * the matching setter. create() is a static wrapper around the constructor, and
 * newMapScreenPresenter() returns a presenter with none of these dependencies set.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.app.Application;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListPresenter;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapScreenPresenter_Factory implements Factory<MapScreenPresenter> {
  /**
   * Each field holds one Provider that is read on every build. None of them is checked for null
   * here, so a missing provider only shows up when its get() is called.
   */
  private final Provider<Application> applicationProvider;

  /**
   * This one provider feeds two presenter fields, provider and appDataProvider, so it is read
   * twice per build.
   */
  private final Provider<AppDataProvider> appDataProviderAndProvider;

  private final Provider<StationListPresenter> stationListPresenterProvider;

  private final Provider<BaseActivity> activityProvider;

  private final Provider<SearchFilterProvider> searchFilterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<LastSearchLocationProvider> lastSearchLocationProvider;

  public MapScreenPresenter_Factory(
      Provider<Application> applicationProvider,
      Provider<AppDataProvider> appDataProviderAndProvider,
      Provider<StationListPresenter> stationListPresenterProvider,
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<LastSearchLocationProvider> lastSearchLocationProvider) {
    this.applicationProvider = applicationProvider;
    this.appDataProviderAndProvider = appDataProviderAndProvider;
    this.stationListPresenterProvider = stationListPresenterProvider;
    this.activityProvider = activityProvider;
    this.searchFilterProvider = searchFilterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.currentLocationProvider = currentLocationProvider;
    this.lastSearchLocationProvider = lastSearchLocationProvider;
  }

  @Override
  public MapScreenPresenter get() {
    // Delegating to the static method keeps a single construction path, which callers holding
    // their own providers can also use without a factory instance.
    return provideInstance(applicationProvider, appDataProviderAndProvider, stationListPresenterProvider, activityProvider, searchFilterProvider, settingsManagerProvider, sessionManagerProvider, currentLocationProvider, lastSearchLocationProvider);
  }

  public static MapScreenPresenter provideInstance(
      Provider<Application> applicationProvider,
      Provider<AppDataProvider> appDataProviderAndProvider,
      Provider<StationListPresenter> stationListPresenterProvider,
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<LastSearchLocationProvider> lastSearchLocationProvider) {
    // The presenter starts empty and is only complete once the last setter below returns. A
    // provider whose get() throws aborts the build, and the partly filled instance is never
    // returned.
    MapScreenPresenter instance = new MapScreenPresenter();
    MapScreenPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // get() runs once for this setter and again on the next line. Unless the provider is scoped to
    // return one shared value, the two fields can hold different AppDataProvider instances.
    MapScreenPresenter_MembersInjector.injectProvider(instance, appDataProviderAndProvider.get());
    MapScreenPresenter_MembersInjector.injectAppDataProvider(instance, appDataProviderAndProvider.get());
    MapScreenPresenter_MembersInjector.injectStationListPresenter(instance, stationListPresenterProvider.get());
    MapScreenPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    MapScreenPresenter_MembersInjector.injectSearchFilterProvider(instance, searchFilterProvider.get());
    MapScreenPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    MapScreenPresenter_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
    MapScreenPresenter_MembersInjector.injectCurrentLocationProvider(instance, currentLocationProvider.get());
    MapScreenPresenter_MembersInjector.injectLastSearchLocationProvider(instance, lastSearchLocationProvider.get());
    return instance;
  }

  /**
   * A factory instance keeps its providers for its whole life, and every get() on it builds a new
   * presenter rather than reusing an earlier one.
   */
  public static MapScreenPresenter_Factory create(
      Provider<Application> applicationProvider,
      Provider<AppDataProvider> appDataProviderAndProvider,
      Provider<StationListPresenter> stationListPresenterProvider,
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<LastSearchLocationProvider> lastSearchLocationProvider) {
    return new MapScreenPresenter_Factory(applicationProvider, appDataProviderAndProvider, stationListPresenterProvider, activityProvider, searchFilterProvider, settingsManagerProvider, sessionManagerProvider, currentLocationProvider, lastSearchLocationProvider);
  }

  /**
   * Returns a bare presenter. The caller must inject every dependency, for example through the
   * setters used above, before using it.
   */
  public static MapScreenPresenter newMapScreenPresenter() {
    return new MapScreenPresenter();
  }
}
