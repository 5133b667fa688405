/*
 * Assigns `SessionListActivity`'s two `@Inject` fields on an instance that already exists.
 * `injectMembers` asks each stored provider for a value at call time and passes it to the matching
 * static setter. The factory also calls those static setters, so both paths write the fields the
 * same way. The setters can write the fields directly because they are package-private and in the
 * same package.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.talvabex.chargeandfuel.di.ViewModelFactory;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListActivity_MembersInjector implements MembersInjector<SessionListActivity> {
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SessionListActivity_MembersInjector(
      Provider<AppDataProvider> providerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.providerProvider = providerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SessionListActivity> create(
      Provider<AppDataProvider> providerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SessionListActivity_MembersInjector(providerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SessionListActivity instance) {
    // Providers are read on each call rather than at construction, so repeated injection can hand
    // out different instances depending on each binding's scope.
    injectProvider(instance, providerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A plain assignment with no null check; whatever the provider returned is stored.
   */
  public static void injectProvider(SessionListActivity instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  public static void injectViewModelFactory(SessionListActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
