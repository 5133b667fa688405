package com.talvabex.chargeandfuel.di;

import android.app.Application;
import android.support.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;
import com.talvabex.chargeandfuel.provider.LoginProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Exposes the Application so it can be used in injected classes.
    Application application();

    SettingsManager provideSettingsManager();

    SearchFilterProvider filterProvider();

    // This may be null, so callers must check it. The matching provider in AppModule is @Nullable
    // and returns null.
    @Nullable
    @Named("rest")
    Scheduler restScheduler();

    // This component provides an Picasso
    Picasso picasso();

    // Returns a subcomponent. The view model graph it builds can also use every binding exposed by
    // this component.
    ViewModelSubcomponent viewModelSubcomponent();

    SessionManager sessionManager();

    // This component provides an AppDataProvider
    AppDataProvider appDataProvider();

    // This component provides an SessionProvider
    SessionProvider sessionProvider();

    // This component provides an LoginProvider
    LoginProvider loginProvider();

    // This component provides an MyAccountManager
    MyAccountManager myAccountManager();

    LastSearchLocationProvider lastSearchLocationProvider();

    CurrentLocationProvider currentLocationProvider();

}
