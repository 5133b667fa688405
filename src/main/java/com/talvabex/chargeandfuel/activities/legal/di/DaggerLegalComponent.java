/*
 * Implements LegalComponent: a builder collects the activity module and the app component and
 * checks that both are present, then the component injects LegalScreenView and AnalyticsScreenView
 * by writing the current activity into their activity field. The activity provider is wrapped once
 * at construction, so every injection through one component instance receives the same
 * BaseActivity.
 */
package com.talvabex.chargeandfuel.activities.legal.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.legal.LegalScreenView;
import com.talvabex.chargeandfuel.activities.legal.LegalScreenView_MembersInjector;
import com.talvabex.chargeandfuel.activities.legal.analytics.AnalyticsScreenView;
import com.talvabex.chargeandfuel.activities.legal.analytics.AnalyticsScreenView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLegalComponent implements LegalComponent {
    /**
     * Assigned once in initialize and read by both inject paths.
     */
    private Provider<BaseActivity> baseActivityProvider;

    private DaggerLegalComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the first result behind double-checked locking, giving the
        // per-component behaviour that matches the @ActivityScope on LegalComponent.
        this.baseActivityProvider = DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
    }

    @Override
    public void inject(LegalScreenView screenView) {
        injectLegalScreenView(screenView);
    }

    @Override
    public void inject(AnalyticsScreenView screenView) {
        injectAnalyticsScreenView(screenView);
    }

    /**
     * Returns the instance it was given once its activity field is set; inject() ignores the
     * return value.
     */
    private LegalScreenView injectLegalScreenView(LegalScreenView instance) {
        LegalScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
        return instance;
    }

    private AnalyticsScreenView injectAnalyticsScreenView(AnalyticsScreenView instance) {
        AnalyticsScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
        return instance;
    }

    public static final class Builder {
        private BaseActivityModule baseActivityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * These null checks catch a setter that was never called; the setters themselves reject
         * null arguments with a NullPointerException through checkNotNull, so a built component
         * always has both dependencies.
         */
        public LegalComponent build() {
            if (baseActivityModule == null) {
                throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerLegalComponent(this);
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
}
