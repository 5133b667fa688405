/*
 * Injects the single LoginPresenter field of a LoginView. create wraps the provider, injectMembers
 * fetches one presenter from it on each call, and injectPresenter assigns it to the
 * package-visible field.
 */
package com.talvabex.chargeandfuel.activities.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginView_MembersInjector implements MembersInjector<LoginView> {
    private final Provider<LoginPresenter> presenterProvider;

    public LoginView_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginView> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginView instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(LoginView instance, LoginPresenter presenter) {
        instance.presenter = presenter;
    }
}
