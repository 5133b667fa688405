/*
 * Supplies the ActiveSessionPresenter for the activity-scoped map component, built from the
 * activity, the app data provider and the settings manager. The method is static, so the component
 * never needs a module instance.
 */
package com.talvabex.chargeandfuel.activities.map.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionPresenter;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.Provides;

@dagger.Module
public class MapActivityModule {
    @Provides
    @ActivityScope
    static ActiveSessionPresenter currentActiveSessionPresenter(
            BaseActivity baseActivity,
            AppDataProvider appDataProvider,
            SettingsManager settingsManager) {
        return new ActiveSessionPresenter(baseActivity, appDataProvider, settingsManager);
    }
}
