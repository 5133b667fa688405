/*
 * Application class that sets the debug flags when the class loads. Its onCreate turns on debug
 * logging in debuggable builds and wires Google Analytics into AnalyticsHelper. It also serves as
 * the Mortar root: getSystemService lazily builds the "root" scope under which BaseActivity
 * creates its scopes. component() lazily builds the Dagger AppComponent from an app module, mock
 * or real, and a network module pointed at serviceUrl.
 */
package com.talvabex.chargeandfuel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.analytics.CFAnalytics;
import com.talvabex.chargeandfuel.debug.DebugUtils;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.AppModule;
import com.talvabex.chargeandfuel.di.DaggerAppComponent;
import com.talvabex.chargeandfuel.mock.MockAppModule;
import com.talvabex.chargeandfuel.network.NetworkModule;
import com.talvabex.chargeandfuel.network.OkHttpLog;

import mortar.MortarScope;

import timber.log.Timber;

public class MyApplication extends Application {

    private AppComponent appComponent;

    private static GoogleAnalytics analytics;

    /**
     * Set at the start of onCreate; instance() returns null before then.
     */
    private static MyApplication INSTANCE;

    private static Tracker tracker;

    private CFAnalytics cfAnalytics;

    private MortarScope rootScope;

    static {
        // Runs when the class loads, before onCreate, so both flags are ready for onCreate and
        // createApplicationModule.
        AppConfig.DEBUGGABLE = BuildConfig.DEBUG;
        AppConfig.DEBUG_VERSION = BuildConfig.BUILD_TYPE.equals("debug");
    }

    @Override
    public void onCreate() {
        INSTANCE = this;

        super.onCreate();
        if (AppConfig.DEBUGGABLE) {
            Timber.plant(new Timber.DebugTree());
            OkHttpLog.attachInterceptor(true);
        }
        // analytics must be assigned before createDefaultTracker runs, because that method
        // dereferences it.
        analytics = GoogleAnalytics.getInstance(this);
        cfAnalytics = new CFAnalytics(this, analytics, createDefaultTracker());
        AnalyticsHelper.init(cfAnalytics);
    }

    @Nullable
    public CFAnalytics getCfAnalytics() {
        return cfAnalytics;
    }

    /**
     * Synchronized and cached in a static field, so every caller shares one tracker built from the
     * global_tracker XML.
     */
    synchronized public Tracker createDefaultTracker() {
        if (tracker == null) {
            tracker = analytics.newTracker(R.xml.global_tracker);
            Timber.d("Google tracker clientID > %s", tracker.get("&cid"));
        }
        return tracker;
    }

    @Override
    public Object getSystemService(String name) {
        // Built on the first lookup; BaseActivity builds its scopes as children of this root.
        if (rootScope == null) {
            rootScope = MortarScope.buildRootScope().build("root");
        }
        return rootScope.hasService(name) ? rootScope.getService(name)
                : super.getSystemService(name);
    }

    public AppComponent component() {
        // Cached until clearComponent clears it; the next call then rebuilds it and chooses the
        // app module again.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(createApplicationModule())
                    .networkModule(createNetworkModule())
                    .build();
        }
        return appComponent;
    }

    @NonNull
    protected AppModule createApplicationModule() {

        // The mock module is used only when the build type is "debug" and the DEBUG_MOCK_MODE
        // debug option is on.
        if (AppConfig.DEBUG_VERSION && DebugUtils.getDebugOption(this, "DEBUG_MOCK_MODE")){
            return new MockAppModule(this);
        }

        return new AppModule(this);
    }

    @NonNull
    private NetworkModule createNetworkModule() {
        return new NetworkModule(serviceUrl());
    }

    /** The backend's base URL; the "service.url" system property points runs and tests at another backend. */
    public static String serviceUrl() {
        return System.getProperty("service.url", BuildConfig.SERVICE_URL);
    }

    public static MyApplication instance() {
        return INSTANCE;
    }

    public void clearComponent() {
        appComponent = null;
    }

}
