/*
 * Declares the activity-scoped injector for the filter screen. It takes app-wide objects from
 * AppComponent and the hosting activity from BaseActivityModule, and it injects FilterActivity and
 * FilterScreenView.
 */
package com.talvabex.chargeandfuel.activities.filter.di;

import com.talvabex.chargeandfuel.activities.filter.FilterActivity;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {
        BaseActivityModule.class
    }
)
public interface FilterComponent {
    void inject(FilterActivity filterActivity);
    void inject(FilterScreenView filterScreenView);
}
