/*
 * Declares the activity-scoped injector for the session list screen: it takes app-wide objects
 * from AppComponent and the BaseActivity from BaseActivityModule, and fills fields of the
 * activity, its screen view and each adapter view holder.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions.di;

import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListAdapter;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListScreenView;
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
public interface SessionListComponent {
    void inject(SessionListActivity sessionListActivity);

    void inject(SessionListScreenView sessionListScreenView);

    void inject(SessionListAdapter.ViewHolder viewHolder);
}
