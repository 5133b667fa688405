/*
 * Fills the four injected fields of an already constructed StationDetailPresenter. injectMembers
 * resolves each provider once per call and writes the results through static setters, which assign
 * the package-visible fields directly; the same setters are used by StationDetailPresenter_Factory
 * when it builds a presenter.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each injectMembers call fetches the dependencies afresh.
 */
public final class StationDetailPresenter_MembersInjector implements MembersInjector<StationDetailPresenter> {
  private final Provider<CurrentLocationProvider> currentLocationProvider;
  private final Provider<BaseActivity> activityProvider;
  private final Provider<AppDataProvider> appDataProvider;
  private final Provider<SettingsManager> settingsManagerProvider;

  public StationDetailPresenter_MembersInjector(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<BaseActivity> activityProvider,
      Provider<AppDataProvider> appDataProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.currentLocationProvider = currentLocationProvider;
    this.activityProvider = activityProvider;
    this.appDataProvider = appDataProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<StationDetailPresenter> create(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<BaseActivity> activityProvider,
      Provider<AppDataProvider> appDataProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new StationDetailPresenter_MembersInjector(
        currentLocationProvider, activityProvider, appDataProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(StationDetailPresenter instance) {
    // Each provider is called on every injection; the four assignments are independent field
    // writes, so their order does not matter to the presenter.
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
    injectActivity(instance, activityProvider.get());
    injectAppDataProvider(instance, appDataProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Static setters let the factory inject without creating an injector; each one simply overwrites
   * the field with the value passed, null included.
   */
  public static void injectCurrentLocationProvider(StationDetailPresenter instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  /**
   * The activity set here is the one onLoad reads its intent from and that all dialogs and started
   * activities use.
   */
  public static void injectActivity(StationDetailPresenter instance, BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectAppDataProvider(StationDetailPresenter instance,
      AppDataProvider appDataProvider) {
    instance.appDataProvider = appDataProvider;
  }

  public static void injectSettingsManager(StationDetailPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
