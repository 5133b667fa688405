/*
 * Assigns FilterScreenPresenter's injected activity and search filter provider fields.
 * injectMembers takes one value from each provider, activity first. The static helpers each set
 * one field and are what FilterScreenPresenter_Factory calls after constructing a presenter.
 */
package com.talvabex.chargeandfuel.activities.filter;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterScreenPresenter_MembersInjector
    implements MembersInjector<FilterScreenPresenter> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SearchFilterProvider> searchFilterProvider;

  public FilterScreenPresenter_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    this.activityProvider = activityProvider;
    this.searchFilterProvider = searchFilterProvider;
  }

  public static MembersInjector<FilterScreenPresenter> create(
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    return new FilterScreenPresenter_MembersInjector(activityProvider, searchFilterProvider);
  }

  @Override
  public void injectMembers(FilterScreenPresenter instance) {
    injectActivity(instance, activityProvider.get());
    injectSearchFilterProvider(instance, searchFilterProvider.get());
  }

  public static void injectActivity(FilterScreenPresenter instance, BaseActivity activity) {
    // Writes the package-private field directly, so this class must stay in the presenter's
    // package.
    instance.activity = activity;
  }

  public static void injectSearchFilterProvider(
      FilterScreenPresenter instance, SearchFilterProvider searchFilterProvider) {
    instance.searchFilterProvider = searchFilterProvider;
  }
}
