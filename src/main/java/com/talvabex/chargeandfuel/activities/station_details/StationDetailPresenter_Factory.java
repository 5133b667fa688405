/*
 * Creates StationDetailPresenter instances for injection: it holds a provider for each of the four
 * dependencies and, on each get, builds a new presenter with its empty constructor, then assigns
 * the four fields through the static setters of StationDetailPresenter_MembersInjector. The static
 * create and provideInstance methods offer the same path without keeping a factory around, and
 * newStationDetailPresenter returns a bare presenter whose fields are still unset.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Providers are stored, not resolved, so dependencies are fetched only when get is called.
 */
public final class StationDetailPresenter_Factory implements Factory<StationDetailPresenter> {
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<BaseActivity> activityProvider;
  private final Provider<AppDataProvider> appDataProvider;
  private final Provider<SettingsManager> settingsManagerProvider;

  public StationDetailPresenter_Factory(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<BaseActivity> activityProvider,
      Provider<AppDataProvider> appDataProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.currentLocationProvider = currentLocationProvider;
    this.activityProvider = activityProvider;
    this.appDataProvider = appDataProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public StationDetailPresenter get() {
    // Each call builds a new presenter; no instance is cached here.
    return provideInstance(
        currentLocationProvider, activityProvider, appDataProvider, settingsManagerProvider);
  }

  public static StationDetailPresenter provideInstance(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<BaseActivity> activityProvider,
      Provider<AppDataProvider> appDataProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    // The constructor takes no arguments, so every dependency arrives by field assignment after
    // construction; the presenter cannot run onLoad until the activity at least is set.
    StationDetailPresenter instance = new StationDetailPresenter();
    StationDetailPresenter_MembersInjector.injectCurrentLocationProvider(
        instance, currentLocationProvider.get());
    StationDetailPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    StationDetailPresenter_MembersInjector.injectAppDataProvider(instance, appDataProvider.get());
    StationDetailPresenter_MembersInjector.injectSettingsManager(
        instance, settingsManagerProvider.get());
    return instance;
  }

  public static StationDetailPresenter_Factory create(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<BaseActivity> activityProvider,
      Provider<AppDataProvider> appDataProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new StationDetailPresenter_Factory(
        currentLocationProvider, activityProvider, appDataProvider, settingsManagerProvider);
  }

  /**
   * Returns a presenter with no dependencies set; onLoad would throw on the null activity until
   * they are injected.
   */
  public static StationDetailPresenter newStationDetailPresenter() {
    return new StationDetailPresenter();
  }
}
