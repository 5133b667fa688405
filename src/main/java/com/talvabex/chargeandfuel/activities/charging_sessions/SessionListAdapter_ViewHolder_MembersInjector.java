/*
 * Assigns the `activity` and `picasso` fields of an existing `SessionListAdapter.ViewHolder`.
 * `injectMembers` reads both providers at call time and passes the values to static setters that
 * write the package-private fields directly.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListAdapter_ViewHolder_MembersInjector implements MembersInjector<SessionListAdapter.ViewHolder> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<Picasso> picassoProvider;

  public SessionListAdapter_ViewHolder_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<Picasso> picassoProvider) {
    this.activityProvider = activityProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<SessionListAdapter.ViewHolder> create(
      Provider<BaseActivity> activityProvider,
      Provider<Picasso> picassoProvider) {
    return new SessionListAdapter_ViewHolder_MembersInjector(activityProvider, picassoProvider);
  }

  @Override
  public void injectMembers(SessionListAdapter.ViewHolder instance) {
    // `activity` is set first, then `picasso`; each call fetches fresh values from the providers,
    // and no null check is made.
    injectActivity(instance, activityProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectActivity(SessionListAdapter.ViewHolder instance,
      BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectPicasso(SessionListAdapter.ViewHolder instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
