/*
 * Holds the BaseActivity passed to its constructor and exposes it under @ActivityScope, so
 * components using this module can inject that activity.
 */
package com.talvabex.chargeandfuel.di;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.Provides;

@dagger.Module
public class BaseActivityModule {
    private BaseActivity activity;

    public BaseActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    // Exposes the activity to the object graph
    @ActivityScope
    @Provides
    BaseActivity baseActivity() {
        return activity;
    }
}
