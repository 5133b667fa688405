/*
 * Assigns the `activity` field of an existing `SessionListScreenView`. `injectMembers` asks the
 * stored provider for a value at call time and passes it to the static `injectActivity`, which
 * writes the package-private field directly.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListScreenView_MembersInjector implements MembersInjector<SessionListScreenView> {
  private final Provider<BaseActivity> activityProvider;

  public SessionListScreenView_MembersInjector(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<SessionListScreenView> create(
      Provider<BaseActivity> activityProvider) {
    return new SessionListScreenView_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(SessionListScreenView instance) {
    // The provider is read on each call, and its result is stored without a null check.
    injectActivity(instance, activityProvider.get());
  }

  public static void injectActivity(SessionListScreenView instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
