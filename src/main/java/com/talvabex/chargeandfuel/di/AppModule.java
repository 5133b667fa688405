/*
 * Builds the app-wide object graph around the Application given to the constructor. Each @Provides
 * method builds one manager, provider or Picasso from that Application plus whatever services it
 * takes as parameters. @Singleton asks the component to keep one instance per binding, so
 * AppDataProvider gets the same SettingsManager and SessionManager that other classes receive.
 * DataService, LoginService and the "authorized" OkHttpClient are parameters rather than built
 * here, so some module in the graph, such as the included one, must bind them.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;
import android.support.annotation.Nullable;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.network.LoginService;
import com.talvabex.chargeandfuel.network.NetworkModule;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.LoginProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import rx.Scheduler;

// Instructs Dagger 2 that this module includes NetworkModule,
// so that its dependencies can be automatically resolved.
@dagger.Module(includes = NetworkModule.class)
public class AppModule {

    // field holding the application instance passed to this module
    Application application;

    /**
     * The component can only get its Application from this constructor, so it must be called with
     * a non-null app before the component is built.
     */
    public AppModule(Application application) {
        this.application = application;
    }

    // Provides an instance of that Application, to be used within other modules
    @Provides
    @Singleton
    Application application() {
        // This returns the instance passed to the constructor; a null here would make the
        // factory's null check throw.
        return application;
    }

    // Provides SettingsManager
    @Provides
    @Singleton
    SettingsManager settingsManager() {
        // This reads the field rather than taking an Application parameter, but both refer to the
        // same object.
        return new SettingsManager(application);
    }

    // Provides AppDataProvider
    @Provides
    @Singleton
    public AppDataProvider dataProvider(Application application, DataService dataService,
                                        SettingsManager settingsManager,
                                        SessionManager sessionManager) {
        // All four arguments come from the graph, so this provider shares the singleton settings
        // and session managers.
        return new AppDataProvider(application, dataService, settingsManager, sessionManager);
    }

    // Provides SessionProvider
    @Provides
    @Singleton
    public SessionProvider sessionProvider(Application application, DataService dataService) {
        return new SessionProvider(application, dataService);
    }

    @Provides
    @Singleton
    public MyAccountManager accountManager(Application application) {
        return new MyAccountManager(application);
    }

    @Provides
    @Singleton
    public LoginProvider loginProvider(Application application, LoginService loginService) {
        return new LoginProvider(application, loginService);
    }

    @Provides
    @Singleton
    public SessionManager sessionManager(Application application) {
        return new SessionManager(application);
    }

    @Provides
    @Singleton
    public Picasso picasso(Application application, @Named("authorized") OkHttpClient okHttpClient) {
        // Image downloads go through the authorized OkHttpClient, and the LruCache is sized from
        // the application context.
        return new Picasso.Builder(application)
                .downloader(new OkHttp3Downloader(okHttpClient))
                .memoryCache(new LruCache(application))
                .build();
    }

    /**
     * Provides a reference where rest network calls will be scheduled on.
     *
     * @return rest's scheduler
     */
    @Provides()
    @Singleton()
    @Named("rest")
    public
    @Nullable
    Scheduler restScheduler() {
        // This binding always yields null, and its factory passes that on unchecked, so every
        // injection point must accept a null Scheduler.
        return null;
    }

}
