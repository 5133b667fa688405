/*
 * Sets the activity field of an existing StationListPresenter from a Provider<BaseActivity>.
 * injectMembers reads the provider on every call, and StationListPresenter_Factory also calls the
 * static injectActivity to fill each presenter it builds.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationListPresenter_MembersInjector implements MembersInjector<StationListPresenter> {
  private final Provider<BaseActivity> activityProvider;

  public StationListPresenter_MembersInjector(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<StationListPresenter> create(Provider<BaseActivity> activityProvider) {
    return new StationListPresenter_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(StationListPresenter instance) {
    injectActivity(instance, activityProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the presenter's
   * package.
   */
  public static void injectActivity(StationListPresenter instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
