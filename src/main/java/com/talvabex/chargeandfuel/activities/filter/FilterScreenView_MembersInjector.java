/*
 * Fills the three @Inject fields of FilterScreenView from providers given at construction.
 * injectMembers asks each provider for a value on every call and assigns activity, presenter and
 * searchFilterProvider in that order. Each static inject method sets one field directly, and any
 * of them can be called on its own.
 */
package com.talvabex.chargeandfuel.activities.filter;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterScreenView_MembersInjector implements MembersInjector<FilterScreenView> {

    private final Provider<BaseActivity> activityProvider;
    private final Provider<FilterScreenPresenter> presenterProvider;
    private final Provider<SearchFilterProvider> searchFilterProvider;

    public FilterScreenView_MembersInjector(Provider<BaseActivity> activityProvider,
                                            Provider<FilterScreenPresenter> presenterProvider,
                                            Provider<SearchFilterProvider> searchFilterProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
        this.searchFilterProvider = searchFilterProvider;
    }

    /**
     * Static factory that does the same as the constructor, with the same three providers in the
     * same order.
     */
    public static MembersInjector<FilterScreenView> create(Provider<BaseActivity> activityProvider,
                                                           Provider<FilterScreenPresenter> presenterProvider,
                                                           Provider<SearchFilterProvider> searchFilterProvider) {
        return new FilterScreenView_MembersInjector(activityProvider, presenterProvider, searchFilterProvider);
    }

    /**
     * Calls get() once per provider on each injection; whether the same instance comes back each
     * time depends on the provider behind it.
     */
    @Override
    public void injectMembers(FilterScreenView instance) {
        injectActivity(instance, activityProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectSearchFilterProvider(instance, searchFilterProvider.get());
    }

    public static void injectActivity(FilterScreenView instance, BaseActivity activity) {
        instance.activity = activity;
    }

    public static void injectPresenter(FilterScreenView instance, FilterScreenPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSearchFilterProvider(FilterScreenView instance,
                                                  SearchFilterProvider searchFilterProvider) {
        instance.searchFilterProvider = searchFilterProvider;
    }
}
