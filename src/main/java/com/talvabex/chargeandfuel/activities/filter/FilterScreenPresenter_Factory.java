/*
 * Builds FilterScreenPresenter instances. get creates a presenter with the no-argument constructor
 * and then sets its activity and search filter provider fields through
 * FilterScreenPresenter_MembersInjector. create wraps the two providers in a factory.
 * newFilterScreenPresenter returns a presenter with neither field set.
 */
package com.talvabex.chargeandfuel.activities.filter;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterScreenPresenter_Factory implements Factory<FilterScreenPresenter> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SearchFilterProvider> searchFilterProvider;

  public FilterScreenPresenter_Factory(
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    this.activityProvider = activityProvider;
    this.searchFilterProvider = searchFilterProvider;
  }

  @Override
  public FilterScreenPresenter get() {
    // A new presenter is built on every get call; this factory keeps no instance.
    return provideInstance(activityProvider, searchFilterProvider);
  }

  public static FilterScreenPresenter provideInstance(
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    // Fields are injected after construction, so the constructor body runs while activity and
    // searchFilterProvider are still null.
    FilterScreenPresenter instance = new FilterScreenPresenter();
    FilterScreenPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
    FilterScreenPresenter_MembersInjector.injectSearchFilterProvider(
        instance, searchFilterProvider.get());
    return instance;
  }

  public static FilterScreenPresenter_Factory create(
      Provider<BaseActivity> activityProvider,
      Provider<SearchFilterProvider> searchFilterProvider) {
    return new FilterScreenPresenter_Factory(activityProvider, searchFilterProvider);
  }

  /**
   * The result has no activity or provider until a members injector fills them.
   */
  public static FilterScreenPresenter newFilterScreenPresenter() {
    return new FilterScreenPresenter();
  }
}
