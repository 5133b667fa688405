/*
 * Assigns SessionActivity's two injected fields. injectMembers takes one instance from each
 * provider and hands it to the matching static setter, the presenter first and then the data
 * provider. The static setters write the package-visible fields directly, so they can also be
 * called on their own.
 */
package com.talvabex.chargeandfuel.activities.session;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
  private final Provider<SessionScreenPresenter> presenterProvider;

  private final Provider<AppDataProvider> appDataProvider;

  public SessionActivity_MembersInjector(
      Provider<SessionScreenPresenter> presenterProvider,
      Provider<AppDataProvider> appDataProvider) {
    this.presenterProvider = presenterProvider;
    this.appDataProvider = appDataProvider;
  }

  public static MembersInjector<SessionActivity> create(
      Provider<SessionScreenPresenter> presenterProvider,
      Provider<AppDataProvider> appDataProvider) {
    return new SessionActivity_MembersInjector(presenterProvider, appDataProvider);
  }

  @Override
  public void injectMembers(SessionActivity instance) {
    // Each injection calls get() again, so whether an activity receives a shared or a fresh
    // instance depends on the provider passed in.
    injectPresenter(instance, presenterProvider.get());
    injectAppDataProvider(instance, appDataProvider.get());
  }

  public static void injectPresenter(SessionActivity instance, SessionScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAppDataProvider(
      SessionActivity instance, AppDataProvider appDataProvider) {
    instance.appDataProvider = appDataProvider;
  }
}
