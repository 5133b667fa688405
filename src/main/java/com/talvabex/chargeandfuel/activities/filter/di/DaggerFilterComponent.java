/*
 * Builds the dependency graph for the filter screen. The Builder collects a BaseActivityModule and
 * an AppComponent, and build() rejects a missing one of either. initialize wraps the module's
 * activity factory in DoubleCheck, so this component shares one BaseActivity across all its
 * injections. Each inject call fills fields through the MembersInjector helpers. FilterActivity
 * and FilterScreenView each get a newly made FilterScreenPresenter, which is itself filled with
 * the activity and the app's filter provider. The filter provider is read from AppComponent on
 * every injection and must not be null.
 */
package com.talvabex.chargeandfuel.activities.filter.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.filter.FilterActivity;
import com.talvabex.chargeandfuel.activities.filter.FilterActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenPresenter;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenPresenter_Factory;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenPresenter_MembersInjector;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenView;
import com.talvabex.chargeandfuel.activities.filter.FilterScreenView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFilterComponent implements FilterComponent {
  private Provider<BaseActivity> baseActivityProvider;

  private AppComponent appComponent;

  private DaggerFilterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result, so every baseActivityProvider.get() on this component
    // returns the same BaseActivity instance.
    this.baseActivityProvider =
        DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(FilterActivity activity) {
    injectFilterActivity(activity);
  }

  @Override
  public void inject(FilterScreenView view) {
    injectFilterScreenView(view);
  }

  /**
   * Fills the presenter's activity and search filter provider. A null from
   * appComponent.filterProvider() makes checkNotNull throw here rather than leave the field null.
   */
  private FilterScreenPresenter injectFilterScreenPresenter(FilterScreenPresenter instance) {
    FilterScreenPresenter_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    FilterScreenPresenter_MembersInjector.injectSearchFilterProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.filterProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    // getFilterScreenPresenter makes a new presenter on every call, so the activity and the view
    // each receive a separate presenter instance, not a shared one.
    FilterActivity_MembersInjector.injectPresenter(instance, getFilterScreenPresenter());
    FilterActivity_MembersInjector.injectSearchFilterProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.filterProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FilterScreenView injectFilterScreenView(FilterScreenView instance) {
    FilterScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    // This presenter is separate from the one FilterActivity received, though both hold the same
    // cached BaseActivity.
    FilterScreenView_MembersInjector.injectPresenter(instance, getFilterScreenPresenter());
    FilterScreenView_MembersInjector.injectSearchFilterProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.filterProvider(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is created by the factory and injected at once, so callers never see it with its
   * fields unset.
   */
  private FilterScreenPresenter getFilterScreenPresenter() {
    return injectFilterScreenPresenter(FilterScreenPresenter_Factory.newFilterScreenPresenter());
  }

  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Both dependencies are required. For example, builder().appComponent(c).build() without a
     * module throws IllegalStateException naming BaseActivityModule, because that check runs
     * first.
     */
    public FilterComponent build() {
      if (baseActivityModule == null) {
        throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFilterComponent(this);
    }

    /**
     * The setters reject null immediately, so build() sees null only when a setter was never
     * called; calling a setter twice keeps the last value.
     */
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
