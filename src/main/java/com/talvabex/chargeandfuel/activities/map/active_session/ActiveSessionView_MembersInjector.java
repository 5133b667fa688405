/*
 * Fills the view's package-visible presenter and picasso fields. injectMembers asks each provider
 * for a value on every call and passes it to a static setter. The static setters can also assign a
 * given instance directly.
 */
package com.talvabex.chargeandfuel.activities.map.active_session;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveSessionView_MembersInjector implements MembersInjector<ActiveSessionView> {
  private final Provider<ActiveSessionPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public ActiveSessionView_MembersInjector(
      Provider<ActiveSessionPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ActiveSessionView> create(
      Provider<ActiveSessionPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    return new ActiveSessionView_MembersInjector(presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ActiveSessionView instance) {
    // Calls get() on each provider per injection, so whether instances are shared depends only on
    // those providers.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(ActiveSessionView instance, ActiveSessionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(ActiveSessionView instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
