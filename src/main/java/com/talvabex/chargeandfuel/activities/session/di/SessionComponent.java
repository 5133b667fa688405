/*
 * Declares the activity-scoped session graph, built with BaseActivityModule, that fills
 * SessionActivity and SessionScreenView and exposes the session presenter and session provider
 * directly.
 */
package com.talvabex.chargeandfuel.activities.session.di;

import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.activities.session.SessionScreenPresenter;
import com.talvabex.chargeandfuel.activities.session.SessionScreenView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                BaseActivityModule.class,
        }
)
@ActivityScope
public interface SessionComponent {

    void inject(SessionActivity activity);

    void inject(SessionScreenView sessionScreenView);


    SessionScreenPresenter sessionScreenPresenter();

    SessionProvider sessionProvider();
}
