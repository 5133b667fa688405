/*
 * Builds LoginPresenter instances: it holds a provider for each of the four injected fields and,
 * on each get(), constructs a new presenter and fills the activity, account manager, settings
 * manager and session manager through the static setters of LoginPresenter_MembersInjector. get()
 * caches nothing, so each call yields a separate presenter.
 */
package com.talvabex.chargeandfuel.activities.login;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<BaseActivity> activityProvider;

    private final Provider<MyAccountManager> accountManagerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<SessionManager> sessionManagerProvider;

    public LoginPresenter_Factory(
            Provider<BaseActivity> activityProvider,
            Provider<MyAccountManager> accountManagerProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        this.activityProvider = activityProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public LoginPresenter get() {
        // Delegates to the static provideInstance, so a presenter can also be built from providers
        // without a factory instance.
        return provideInstance(
                activityProvider, accountManagerProvider, settingsManagerProvider, sessionManagerProvider);
    }

    public static LoginPresenter provideInstance(
            Provider<BaseActivity> activityProvider,
            Provider<MyAccountManager> accountManagerProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        // Fields are set after construction because LoginPresenter uses field injection with an
        // empty @Inject constructor; each provider is called once per instance, in declaration
        // order.
        LoginPresenter instance = new LoginPresenter();
        LoginPresenter_MembersInjector.injectActivity(instance, activityProvider.get());
        LoginPresenter_MembersInjector.injectAccountManager(instance, accountManagerProvider.get());
        LoginPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
        LoginPresenter_MembersInjector.injectSessionManager(instance, sessionManagerProvider.get());
        return instance;
    }

    public static LoginPresenter_Factory create(
            Provider<BaseActivity> activityProvider,
            Provider<MyAccountManager> accountManagerProvider,
            Provider<SettingsManager> settingsManagerProvider,
            Provider<SessionManager> sessionManagerProvider) {
        return new LoginPresenter_Factory(
                activityProvider, accountManagerProvider, settingsManagerProvider, sessionManagerProvider);
    }

    /**
     * Returns a presenter with no fields injected; all four must be set before onLoad or login(),
     * which dereference them.
     */
    public static LoginPresenter newLoginPresenter() {
        return new LoginPresenter();
    }
}
