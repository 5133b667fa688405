/*
 * Fills StationPlugsTabView's two injected fields, activity and presenter, from two Providers. The
 * static injectActivity and injectPresenter each write one package-private field and need no
 * injector instance. injectMembers calls them in that order, with a fresh get() from each
 * provider.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StationPlugsTabView_MembersInjector
    implements MembersInjector<StationPlugsTabView> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<StationDetailPresenter> presenterProvider;

  public StationPlugsTabView_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<StationDetailPresenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StationPlugsTabView> create(
      Provider<BaseActivity> activityProvider,
      Provider<StationDetailPresenter> presenterProvider) {
    return new StationPlugsTabView_MembersInjector(activityProvider, presenterProvider);
  }

  @Override
  public void injectMembers(StationPlugsTabView instance) {
    // activity is set before presenter, and each value is a new get() from its own provider.
    injectActivity(instance, activityProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivity(
      StationPlugsTabView instance, BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectPresenter(
      StationPlugsTabView instance, StationDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
