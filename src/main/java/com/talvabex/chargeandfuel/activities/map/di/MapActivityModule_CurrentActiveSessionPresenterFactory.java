/*
 * Adapts MapActivityModule.currentActiveSessionPresenter to a Provider. get pulls the activity,
 * app data provider and settings manager from their providers and passes them to the static module
 * method, which builds a new presenter on every call. A null result is rejected with
 * NullPointerException, and the one-instance-per-component behavior comes only from the
 * DoubleCheck wrapper that the component adds around this factory.
 */
package com.talvabex.chargeandfuel.activities.map.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionPresenter;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapActivityModule_CurrentActiveSessionPresenterFactory implements Factory<ActiveSessionPresenter> {
    private final Provider<BaseActivity> activityProvider;
    private final Provider<AppDataProvider> appDataProvider;
    private final Provider<SettingsManager> settingsManagerProvider;

    public MapActivityModule_CurrentActiveSessionPresenterFactory(Provider<BaseActivity> activityProvider, Provider<AppDataProvider> appDataProvider, Provider<SettingsManager> settingsManagerProvider) {
        this.activityProvider = activityProvider;
        this.appDataProvider = appDataProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    /**
     * For callers that already hold the three dependencies; it applies the same null check that
     * get does.
     */
    public static ActiveSessionPresenter proxyCurrentActiveSessionPresenter(BaseActivity activity, AppDataProvider appDataProvider, SettingsManager settingsManager) {
        return Preconditions.checkNotNull(MapActivityModule.currentActiveSessionPresenter(activity, appDataProvider, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static MapActivityModule_CurrentActiveSessionPresenterFactory create(Provider<BaseActivity> activityProvider, Provider<AppDataProvider> appDataProvider, Provider<SettingsManager> settingsManagerProvider) {
        return new MapActivityModule_CurrentActiveSessionPresenterFactory(activityProvider, appDataProvider, settingsManagerProvider);
    }

    /**
     * Resolves each provider once per call, from left to right, so an exception from an earlier
     * provider stops the later ones from being queried.
     */
    public static ActiveSessionPresenter provideInstance(Provider<BaseActivity> activityProvider, Provider<AppDataProvider> appDataProvider, Provider<SettingsManager> settingsManagerProvider) {
        return proxyCurrentActiveSessionPresenter(activityProvider.get(), appDataProvider.get(), settingsManagerProvider.get());
    }

    @Override
    public ActiveSessionPresenter get() {
        return provideInstance(activityProvider, appDataProvider, settingsManagerProvider);
    }
}
