/*
 * Fills the dependency fields of a MapScreenPresenter through Dagger's MembersInjector contract.
 * The constructor, reached through create, keeps one Provider per dependency. injectMembers then
 * takes a value from each provider and passes it to a static setter that writes one field on the
 * presenter. One AppDataProvider provider feeds two separate fields. The setters assign the
 * presenter's fields directly, so those fields must be visible from this package.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.app.Application;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListPresenter;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no state besides the nine providers, so one injector can serve many presenters. Each
 * injectMembers call asks every provider again.
 */
public final class MapScreenPresenter_MembersInjector implements MembersInjector<MapScreenPresenter> {
    private final Provider<Application> applicationProvider;
    private final Provider<AppDataProvider> appDataProviderProvider;
    private final Provider<BaseActivity> activityProvider;
    private final Provider<CurrentLocationProvider> currentLocationProvider;
    private final Provider<LastSearchLocationProvider> lastSearchLocationProvider;
    private final Provider<SearchFilterProvider> searchFilterProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<StationListPresenter> stationListPresenterProvider;

    /**
     * The parameters come in a different order from the field declarations: application, app data,
     * station list, activity, search filter, settings, session, current location, then last search
     * location. create uses this same order.
     */
    public MapScreenPresenter_MembersInjector(
            Provider<Application> applicationProvider,
            Provider<AppDataProvider> appDataProviderProvider,
            Provider<StationListPresenter> stationListPresenterProvider,
            Provider<BaseActivity> activityProvider,
            Provider<SearchFilterProvider> searchFilterProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider,
            Provider<CurrentLocationProvider> currentLocationProvider,
            Provider<LastSearchLocationProvider> lastSearchLocationProvider) {
        this.applicationProvider = applicationProvider;
        this.appDataProviderProvider = appDataProviderProvider;
        this.stationListPresenterProvider = stationListPresenterProvider;
        this.activityProvider = activityProvider;
        this.searchFilterProvider = searchFilterProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.currentLocationProvider = currentLocationProvider;
        this.lastSearchLocationProvider = lastSearchLocationProvider;
    }

    /**
     * Static factory that only forwards its arguments, in the same order, to the constructor.
     */
    public static MembersInjector<MapScreenPresenter> create(Provider<Application> applicationProvider, Provider<AppDataProvider> appDataProviderProvider, Provider<StationListPresenter> stationListPresenterProvider, Provider<BaseActivity> activityProvider, Provider<SearchFilterProvider> searchFilterProvider, Provider<SettingsManager> settingsManagerProvider, Provider<SessionManager> sessionManagerProvider, Provider<CurrentLocationProvider> currentLocationProvider, Provider<LastSearchLocationProvider> lastSearchLocationProvider) {
        return new MapScreenPresenter_MembersInjector(applicationProvider, appDataProviderProvider, stationListPresenterProvider, activityProvider, searchFilterProvider, settingsManagerProvider, sessionManagerProvider, currentLocationProvider, lastSearchLocationProvider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(MapScreenPresenter instance) {
        // Each get() runs at the moment of injection. If a provider throws, the fields set by
        // earlier lines keep their new values and the later ones are left untouched.
        injectApplication(instance, this.applicationProvider.get());
        // appDataProviderProvider.get() is called here and again on the next line, once for
        // provider and once for appDataProvider. The two fields hold the same object only when
        // that provider returns the same instance on each call.
        injectProvider(instance, this.appDataProviderProvider.get());
        injectAppDataProvider(instance, this.appDataProviderProvider.get());
        injectStationListPresenter(instance, this.stationListPresenterProvider.get());
        injectActivity(instance, this.activityProvider.get());
        injectSearchFilterProvider(instance, this.searchFilterProvider.get());
        injectSettingsManager(instance, this.settingsManagerProvider.get());
        injectSessionManager(instance, this.sessionManagerProvider.get());
        injectCurrentLocationProvider(instance, this.currentLocationProvider.get());
        injectLastSearchLocationProvider(instance, this.lastSearchLocationProvider.get());
    }

    /**
     * These static setters let code assign a single field without an injector. None of them checks
     * for null, so a null argument simply sets the field to null.
     */
    public static void injectApplication(MapScreenPresenter instance, Application application) {
        instance.application = application;
    }

    /**
     * Writes the field named provider. It has the same type as appDataProvider and is filled from
     * the same provider in injectMembers.
     */
    public static void injectProvider(MapScreenPresenter instance, AppDataProvider provider) {
        instance.provider = provider;
    }

    public static void injectAppDataProvider(MapScreenPresenter instance, AppDataProvider appDataProvider) {
        instance.appDataProvider = appDataProvider;
    }

    public static void injectStationListPresenter(MapScreenPresenter instance, StationListPresenter stationListPresenter) {
        instance.stationListPresenter = stationListPresenter;
    }

    public static void injectActivity(MapScreenPresenter instance, BaseActivity activity) {
        instance.activity = activity;
    }

    public static void injectSearchFilterProvider(MapScreenPresenter instance, SearchFilterProvider searchFilterProvider) {
        instance.searchFilterProvider = searchFilterProvider;
    }

    public static void injectSettingsManager(MapScreenPresenter instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectSessionManager(MapScreenPresenter instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectCurrentLocationProvider(MapScreenPresenter instance, CurrentLocationProvider currentLocationProvider) {
        instance.currentLocationProvider = currentLocationProvider;
    }

    /**
     * This is the last setter injectMembers calls, so lastSearchLocationProvider is the final
     * field assigned during injection.
     */
    public static void injectLastSearchLocationProvider(MapScreenPresenter instance, LastSearchLocationProvider lastSearchLocationProvider) {
        instance.lastSearchLocationProvider = lastSearchLocationProvider;
    }
}
