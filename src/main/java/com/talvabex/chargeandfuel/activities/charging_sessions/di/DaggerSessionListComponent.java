/*
 * Implements SessionListComponent by wiring the session list screen's activity, screen view and
 * adapter view holders. The Builder collects a BaseActivityModule and an AppComponent, build()
 * rejects either one missing, and initialize() keeps the AppComponent for app-wide objects while
 * wrapping the module's activity factory so injections inside one component share one
 * BaseActivity. Each public inject method forwards to a private helper that writes the needed
 * fields through that class's members injector.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListAdapter;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListAdapter_ViewHolder_MembersInjector;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListScreenView;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListScreenView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.di.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSessionListComponent implements SessionListComponent {
    /**
     * Source of app-wide dependencies; its appDataProvider() and picasso() results are checked for
     * null at each injection.
     */
    private AppComponent appComponent;
    private Provider<BaseActivity> baseActivityProvider;

    private DaggerSessionListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }


    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        // DoubleCheck.provider memoises the first value, so the screen view and every view holder
        // injected by this component get the same BaseActivity instance.
        this.baseActivityProvider = DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
    }

    @Override
    public void inject(SessionListActivity sessionListActivity) {
        injectSessionListActivity(sessionListActivity);
    }

    @Override
    public void inject(SessionListScreenView sessionListScreenView) {
        injectSessionListScreenView(sessionListScreenView);
    }

    @Override
    public void inject(SessionListAdapter.ViewHolder viewHolder) {
        injectViewHolder(viewHolder);
    }

    private SessionListActivity injectSessionListActivity(SessionListActivity instance) {
        // A null AppDataProvider from the app component raises a NullPointerException with this
        // message; the activity also gets a new ViewModelFactory on each injection.
        SessionListActivity_MembersInjector.injectProvider(instance, Preconditions.checkNotNull(appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method"));
        SessionListActivity_MembersInjector.injectViewModelFactory(instance, new ViewModelFactory());
        return instance;
    }

    private SessionListScreenView injectSessionListScreenView(SessionListScreenView instance) {
        SessionListScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
        return instance;
    }

    private SessionListAdapter.ViewHolder injectViewHolder(SessionListAdapter.ViewHolder instance) {
        SessionListAdapter_ViewHolder_MembersInjector.injectActivity(instance, baseActivityProvider.get());
        // Picasso comes from the app component, with the same null check as the activity's data
        // provider.
        SessionListAdapter_ViewHolder_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private BaseActivityModule baseActivityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails fast with IllegalStateException naming the missing dependency; the module is
         * checked first, so if both are missing only its name appears.
         */
        public SessionListComponent build() {
            if (baseActivityModule == null) {
                throw new IllegalStateException(BaseActivityModule.class.getCanonicalName()
                        + " must be set");
            } else if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerSessionListComponent(this);
        }

        public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
            // Setters reject null right away, so build() only sees null for setters that were
            // never called.
            this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
