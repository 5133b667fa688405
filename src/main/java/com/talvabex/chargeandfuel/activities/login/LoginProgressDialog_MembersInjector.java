/*
 * Fills the five injected fields of a LoginProgressDialog from Dagger providers. create holds one
 * provider for each dependency. injectMembers asks each provider for a value on every call and
 * hands it to a static setter, which assigns the package-visible field directly. The static
 * setters can also set a single field on their own.
 */
package com.talvabex.chargeandfuel.activities.login;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.LoginProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginProgressDialog_MembersInjector implements MembersInjector<LoginProgressDialog> {
    private final Provider<BaseActivity> activityProvider;
    private final Provider<LoginPresenter> presenterProvider;
    private final Provider<LoginProvider> loginProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<AppDataProvider> appDataProvider;

    public LoginProgressDialog_MembersInjector(Provider<BaseActivity> activityProvider, Provider<LoginPresenter> presenterProvider, Provider<LoginProvider> loginProvider, Provider<SessionManager> sessionManagerProvider, Provider<AppDataProvider> appDataProvider) {
        this.activityProvider = activityProvider;
        this.presenterProvider = presenterProvider;
        this.loginProvider = loginProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<LoginProgressDialog> create(Provider<BaseActivity> activityProvider, Provider<LoginPresenter> presenterProvider, Provider<LoginProvider> loginProvider, Provider<SessionManager> sessionManagerProvider, Provider<AppDataProvider> appDataProvider) {
        return new LoginProgressDialog_MembersInjector(activityProvider, presenterProvider, loginProvider, sessionManagerProvider, appDataProvider);
    }

    @Override
    public void injectMembers(LoginProgressDialog instance) {
        // Each get may build a new instance or return a shared one, depending on how the provider
        // is scoped; the dialog receives whatever it returns.
        injectActivity(instance, activityProvider.get());
        injectPresenter(instance, presenterProvider.get());
        injectLoginProvider(instance, loginProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectAppDataProvider(instance, appDataProvider.get());
    }

    /**
     * These setters write fields with default access, so this class has to sit in the same package
     * as the dialog.
     */
    public static void injectActivity(LoginProgressDialog instance, BaseActivity activity) {
        instance.activity = activity;
    }

    public static void injectPresenter(LoginProgressDialog instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLoginProvider(LoginProgressDialog instance, LoginProvider loginProvider) {
        instance.loginProvider = loginProvider;
    }

    public static void injectSessionManager(LoginProgressDialog instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectAppDataProvider(LoginProgressDialog instance, AppDataProvider appDataProvider) {
        instance.appDataProvider = appDataProvider;
    }
}
