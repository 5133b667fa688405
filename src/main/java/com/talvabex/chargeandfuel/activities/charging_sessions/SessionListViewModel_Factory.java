/*
 * Builds SessionListViewModel instances for dependency injection: get() and provideInstance
 * construct the view model with its no-argument constructor and then set appDataProvider through
 * the members injector, so the returned object is ready to load sessions. newSessionListViewModel
 * skips that injection step.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionListViewModel_Factory implements Factory<SessionListViewModel> {
    private final Provider<AppDataProvider> appDataProvider;

    public SessionListViewModel_Factory(Provider<AppDataProvider> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    @Override
    public SessionListViewModel get() {
        return provideInstance(appDataProvider);
    }

    public static SessionListViewModel provideInstance(Provider<AppDataProvider> appDataProvider) {
        SessionListViewModel instance = new SessionListViewModel();
        // The field must be set here, before startLoadingSessions or deleteHistory dereferences
        // it.
        SessionListViewModel_MembersInjector.injectAppDataProvider(instance, appDataProvider.get());
        return instance;
    }

    public static SessionListViewModel_Factory create(Provider<AppDataProvider> appDataProvider) {
        return new SessionListViewModel_Factory(appDataProvider);
    }

    public static SessionListViewModel newSessionListViewModel() {
        return new SessionListViewModel();
    }
}
