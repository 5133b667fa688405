/*
 * Listens for Firebase instance ID token refreshes and passes each non-null new token to
 * AppDataProvider.tryRegisterPushToken. onCreate builds the Dagger component from the
 * application's AppComponent and injects the provider, so the field is set before the token
 * callback uses it.
 */
package com.talvabex.chargeandfuel.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import javax.inject.Inject;

import timber.log.Timber;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @ActivityScope
    @dagger.Component(dependencies = AppComponent.class)
    public interface Component {
        void inject(MyFirebaseInstanceIdService pushService);
    }

    @Inject
    AppDataProvider provider;


    @Override
    public void onCreate() {
        super.onCreate();

        DaggerMyFirebaseInstanceIdService_Component.builder()
                .appComponent(MyApplication.instance().component())
                .build()
                .inject(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();


        // getToken() returns null while no token has been generated yet, and such refreshes are
        // skipped.
        if(refreshedToken != null)
        {
            Timber.d("Refreshed token %s", refreshedToken);

            provider.tryRegisterPushToken(refreshedToken);
        }

    }

}
