/*
 * Fills SessionListViewModel's package-visible appDataProvider field: injectMembers pulls a value
 * from the stored Provider and hands it to the static injectAppDataProvider, which the factory
 * also calls directly. The direct assignment works because this class shares the view model's
 * package.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListViewModel_MembersInjector implements MembersInjector<SessionListViewModel> {
    private final Provider<AppDataProvider> appDataProvider;

    public SessionListViewModel_MembersInjector(Provider<AppDataProvider> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<SessionListViewModel> create(Provider<AppDataProvider> appDataProvider) {
        return new SessionListViewModel_MembersInjector(appDataProvider);
    }

    @Override
    public void injectMembers(SessionListViewModel instance) {
        injectAppDataProvider(instance, appDataProvider.get());
    }

    public static void injectAppDataProvider(SessionListViewModel instance, AppDataProvider appDataProvider) {
        // A plain field write that replaces any earlier value.
        instance.appDataProvider = appDataProvider;
    }
}
