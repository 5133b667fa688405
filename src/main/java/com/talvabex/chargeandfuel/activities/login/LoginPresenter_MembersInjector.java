/*
 * Injects the four @Inject fields of an existing LoginPresenter: injectMembers pulls one value
 * from each provider and hands it to the matching static setter, which writes the field directly.
 * LoginPresenter_Factory calls the same static setters in the same order, so both paths fill the
 * presenter alike.
 */
package com.talvabex.chargeandfuel.activities.login;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
    private final Provider<BaseActivity> activityProvider;
    private final Provider<MyAccountManager> accountManagerProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public LoginPresenter_MembersInjector(
            Provider<BaseActivity> activityProvider,
            Provider<MyAccountManager> accountManagerProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.activityProvider = activityProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static entry point for wiring code; each call returns a new injector holding the given
     * providers.
     */
    public static MembersInjector<LoginPresenter> create(
            Provider<BaseActivity> activityProvider,
            Provider<MyAccountManager> accountManagerProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new LoginPresenter_MembersInjector(
                activityProvider, accountManagerProvider, settingsManagerProvider, sessionManagerProvider);
    }

    @Override
    public void injectMembers(LoginPresenter instance) {
        // Order is activity, account manager, settings manager, session manager; each provider's
        // get() runs once per injection, so an unscoped provider yields fresh objects each time.
        injectActivity(instance, activityProvider.get());
        injectAccountManager(instance, accountManagerProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    /**
     * Writes the field directly, which compiles because the field is package-private and this
     * class is in LoginPresenter's package.
     */
    public static void injectActivity(LoginPresenter instance, BaseActivity activity) {
        instance.activity = activity;
    }

    public static void injectAccountManager(LoginPresenter instance, MyAccountManager accountManager) {
        instance.accountManager = accountManager;
    }

    public static void injectSettingsManager(LoginPresenter instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectSessionManager(LoginPresenter instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
