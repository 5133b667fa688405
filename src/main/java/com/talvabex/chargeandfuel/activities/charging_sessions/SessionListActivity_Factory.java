/*
 * Creates a `SessionListActivity` through its no-argument constructor and then assigns its two
 * injected fields from the given providers. `get` delegates to the static `provideInstance`, which
 * runs the construct-then-inject steps. `create` only wraps the providers, and
 * `newSessionListActivity` returns an instance whose fields are still unset.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.talvabex.chargeandfuel.di.ViewModelFactory;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionListActivity_Factory implements Factory<SessionListActivity> {
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SessionListActivity_Factory(
      Provider<AppDataProvider> providerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.providerProvider = providerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public SessionListActivity get() {
    return provideInstance(providerProvider, viewModelFactoryProvider);
  }

  public static SessionListActivity provideInstance(
      Provider<AppDataProvider> providerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // Fields are assigned after construction, `provider` first and then `viewModelFactory`; each
    // provider is queried once per built instance.
    SessionListActivity instance = new SessionListActivity();
    SessionListActivity_MembersInjector.injectProvider(instance, providerProvider.get());
    SessionListActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  public static SessionListActivity_Factory create(
      Provider<AppDataProvider> providerProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SessionListActivity_Factory(providerProvider, viewModelFactoryProvider);
  }

  /**
   * Construction only; the injected fields stay null until something assigns them.
   */
  public static SessionListActivity newSessionListActivity() {
    return new SessionListActivity();
  }
}
