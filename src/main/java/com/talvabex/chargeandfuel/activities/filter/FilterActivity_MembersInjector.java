/*
 * Fills FilterActivity's two injected fields from providers. injectMembers takes one value from
 * each provider, presenter first and then the search filter provider, and assigns it. The static
 * inject methods each set a single field, so a caller can assign a value without holding an
 * injector instance.
 */
package com.talvabex.chargeandfuel.activities.filter;

import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  private final Provider<FilterScreenPresenter> presenterProvider;

  private final Provider<SearchFilterProvider> searchFilterProvider;

  /**
   * Keeps the providers unresolved, so no instance is requested until injectMembers runs.
   */
  public FilterActivity_MembersInjector(
      Provider<FilterScreenPresenter> presenterProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    this.presenterProvider = presenterProvider;
    this.searchFilterProvider = searchFilterProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<FilterScreenPresenter> presenterProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    return new FilterActivity_MembersInjector(presenterProvider, searchFilterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // Each call asks the providers again. Whether the same or a new object comes back depends on
    // how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
    injectSearchFilterProvider(instance, searchFilterProvider.get());
  }

  public static void injectPresenter(
      FilterActivity instance, FilterScreenPresenter presenter) {
    // Writes straight to the package-private field, which is why this class must share
    // FilterActivity's package.
    instance.presenter = presenter;
  }

  public static void injectSearchFilterProvider(
      FilterActivity instance, SearchFilterProvider searchFilterProvider) {
    instance.searchFilterProvider = searchFilterProvider;
  }
}
