/*
 * Entry screen that starts crash reporting, injects itself, fetches the remote config in the
 * background and then routes the user. With the terms already accepted it leaves at once, for the
 * main screen if a session is active and for login otherwise. Without acceptance it shows the
 * terms layout, where SplashPresenter takes over. The config result goes to the config bus only on
 * success.
 */
package com.talvabex.chargeandfuel.activities.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.splunk.mint.Mint;
import com.talvabex.chargeandfuel.AppConfig;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.splash.di.DaggerSplashActivityComponent;
import com.talvabex.chargeandfuel.activities.splash.di.SplashActivityComponent;
import com.talvabex.chargeandfuel.bus.ConfigActivityEvent;
import com.talvabex.chargeandfuel.bus.RxBusRepository;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Config;
import com.talvabex.chargeandfuel.model.WsWrapper;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.DaggerService;
import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Class for Splash Activity
 */
public class SplashActivity extends BaseActivity {
    @Inject SettingsManager settingsManager;
    @Inject SessionManager sessionManager;
    @Inject SplashPresenter presenter;

    /**
     * Lazy, so the AppDataProvider is not obtained until the background thread first calls get();
     * the second get() returns the same instance.
     */
    @Inject
    Lazy<AppDataProvider> appDataProvider;


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this.getApplication(), getString(R.string.splunk_mint_key));

        // Injection must finish here, before settingsManager, sessionManager and presenter are
        // read further down.
        final SplashActivityComponent component = DaggerService.from(this);
        component.inject(this);

        if (AppConfig.DEBUGGABLE) {
            Timber.d("Firebase token %s", FirebaseInstanceId.getInstance().getToken());
        }

        // Let's collect current config
        new Thread(() -> {
            // Push token registration runs directly on this new thread; the config request is
            // subscribed on the io scheduler and its result delivered on the main thread.
            appDataProvider.get().tryRegisterPushTokenIfAny();
            final Observable<WsWrapper<Config>> configObservable = this.appDataProvider.get().config();
            configObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        webResponseWrapper -> {
                            // Failed or empty responses are ignored, and stream errors are only
                            // logged as warnings.
                            if (webResponseWrapper.isOkAndHasResult()) {
                                RxBusRepository.CONFIG_BUS.post(new ConfigActivityEvent(webResponseWrapper.data, this.settingsManager));
                            }
                        }, Timber::w);
        }).start();


        // Routing does not wait for the config request; both presenter routes start the next
        // activity and finish this one.
        if (settingsManager.hasAcceptedAgb()) {

            if (sessionManager.hasActiveSession()) {
                presenter.goToMainScreen();
            } else {
                presenter.goToLoginScreen();
            }


        } else {
            setContentView(R.layout.agb_view);
            logAnalyticsScreen("AGB");
        }
    }

    @Override
    @Nullable
    public Object createActivityComponent(final Object component) {
        // Builds a fresh component from this activity and the application's component; the
        // incoming component argument is not used.
        return DaggerSplashActivityComponent.builder()
                .baseActivityModule(new BaseActivityModule(this))
                .appComponent(MyApplication.instance().component())
                .build();
    }
}
