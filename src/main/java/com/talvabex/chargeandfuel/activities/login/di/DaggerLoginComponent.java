/*
 * Builds the dependency graph for the login screen and fills the injected fields of LoginView and
 * LoginProgressDialog. The Builder collects a BaseActivityModule and an AppComponent, and build()
 * refuses to continue unless both are set. initialize then wires the providers. The activity and
 * the LoginPresenter are cached per component instance, so everything injected from one component
 * shares them. The account, settings and session managers are fetched from AppComponent again on
 * every request. Callers must build the component first and then call inject for each target.
 */
package com.talvabex.chargeandfuel.activities.login.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.login.LoginPresenter;
import com.talvabex.chargeandfuel.activities.login.LoginPresenter_Factory;
import com.talvabex.chargeandfuel.activities.login.LoginProgressDialog;
import com.talvabex.chargeandfuel.activities.login.LoginProgressDialog_MembersInjector;
import com.talvabex.chargeandfuel.activities.login.LoginView;
import com.talvabex.chargeandfuel.activities.login.LoginView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    /**
     * Wrapped in DoubleCheck, so the module's activity factory runs at most once for this
     * component.
     */
    private Provider<BaseActivity> baseActivityProvider;

    private MyAccountManagerProvider myAccountManagerProvider;

    private SettingsManagerProvider provideSettingsManagerProvider;

    private SessionManagerProvider sessionManagerProvider;

    private Provider<LoginPresenter> loginPresenterProvider;

    private AppComponent appComponent;

    private DaggerLoginComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Caching here means LoginPresenter and LoginProgressDialog, when both are injected from
        // this component, receive the same BaseActivity.
        this.baseActivityProvider =
                DoubleCheck.provider(
                        BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));

        // These three providers do no caching: each get() calls the matching AppComponent method
        // again and fails if it returns null.
        this.myAccountManagerProvider = new MyAccountManagerProvider(builder.appComponent);

        this.provideSettingsManagerProvider = new SettingsManagerProvider(builder.appComponent);

        this.sessionManagerProvider = new SessionManagerProvider(builder.appComponent);

        // Must run after the four providers above are assigned, because the factory captures the
        // provider references it is given at this moment. Moving this block higher would hand it
        // nulls. DoubleCheck makes the presenter a single instance per component, so LoginView and
        // LoginProgressDialog share it.
        this.loginPresenterProvider =
                DoubleCheck.provider(
                        LoginPresenter_Factory.create(
                                baseActivityProvider,
                                myAccountManagerProvider,
                                provideSettingsManagerProvider,
                                sessionManagerProvider));
        // Kept for the direct AppComponent calls in injectLoginProgressDialog, which bypass the
        // provider objects.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(LoginView view) {
        injectLoginView(view);
    }

    @Override
    public void inject(LoginProgressDialog dialog) {
        injectLoginProgressDialog(dialog);
    }

    private LoginView injectLoginView(LoginView instance) {
        LoginView_MembersInjector.injectPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    /**
     * Sets five fields. The activity and presenter come from the cached providers. The login
     * provider, session manager and app data provider are read straight from appComponent on each
     * injection, and any null result fails the null check with the given message.
     */
    private LoginProgressDialog injectLoginProgressDialog(LoginProgressDialog instance) {
        LoginProgressDialog_MembersInjector.injectActivity(instance, baseActivityProvider.get());
        LoginProgressDialog_MembersInjector.injectPresenter(
                instance, loginPresenterProvider.get());
        LoginProgressDialog_MembersInjector.injectLoginProvider(
                instance,
                Preconditions.checkNotNull(
                        appComponent.loginProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        LoginProgressDialog_MembersInjector.injectSessionManager(
                instance,
                Preconditions.checkNotNull(
                        appComponent.sessionManager(),
                        "Cannot return null from a non-@Nullable component method"));
        LoginProgressDialog_MembersInjector.injectAppDataProvider(
                instance,
                Preconditions.checkNotNull(
                        appComponent.appDataProvider(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private BaseActivityModule baseActivityModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Both dependencies are mandatory. The setters already reject null, so a missing value
         * here only means its setter was never called, and build() then throws
         * IllegalStateException naming the missing class.
         */
        public LoginComponent build() {
            if (baseActivityModule == null) {
                throw new IllegalStateException(
                        BaseActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts a single AppComponent method to the Provider interface so LoginPresenter_Factory can
     * take it. The same pattern is used by the two classes below.
     */
    private static class MyAccountManagerProvider implements Provider<MyAccountManager> {
        private final AppComponent appComponent;

        MyAccountManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public MyAccountManager get() {
            return Preconditions.checkNotNull(
                    appComponent.myAccountManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SettingsManagerProvider implements Provider<SettingsManager> {
        private final AppComponent appComponent;

        SettingsManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SettingsManager get() {
            return Preconditions.checkNotNull(
                    appComponent.provideSettingsManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SessionManagerProvider implements Provider<SessionManager> {
        private final AppComponent appComponent;

        SessionManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SessionManager get() {
            return Preconditions.checkNotNull(
                    appComponent.sessionManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
