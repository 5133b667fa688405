/*
 * Builds StationListPresenter instances: get constructs a new presenter and sets its activity
 * field from the provider through StationListPresenter_MembersInjector. Each call to get or
 * provideInstance makes a fresh presenter.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationListPresenter_Factory implements Factory<StationListPresenter> {
  private final Provider<BaseActivity> activityProvider;

  public StationListPresenter_Factory(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public StationListPresenter get() {
    return provideInstance(activityProvider);
  }

  public static StationListPresenter provideInstance(Provider<BaseActivity> activityProvider) {
    StationListPresenter instance = new StationListPresenter();
    // The activity is read from the provider once per built instance.
    StationListPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    return instance;
  }

  public static StationListPresenter_Factory create(Provider<BaseActivity> activityProvider) {
    return new StationListPresenter_Factory(activityProvider);
  }

  /**
   * Returns a presenter whose activity is still unset, so it must be injected before
   * chargingStationClick is used.
   */
  public static StationListPresenter newStationListPresenter() {
    return new StationListPresenter();
  }
}
