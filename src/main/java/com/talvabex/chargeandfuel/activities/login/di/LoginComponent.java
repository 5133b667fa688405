/*
 * Declares the activity-scoped login injector: it takes shared services from AppComponent and the
 * activity from BaseActivityModule, and fills the fields of LoginView and LoginProgressDialog.
 */
package com.talvabex.chargeandfuel.activities.login.di;

import com.talvabex.chargeandfuel.activities.login.LoginProgressDialog;
import com.talvabex.chargeandfuel.activities.login.LoginView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(dependencies = {AppComponent.class}, modules = {BaseActivityModule.class})
public interface LoginComponent {
    void inject(LoginView view);

    void inject(LoginProgressDialog dialog);
}
