/*
 * Implements the splash screen's injection component by wiring providers from a BaseActivityModule
 * and a parent AppComponent. Builder requires both before build(), and initialize() creates every
 * provider once, each depending only on ones already assigned. The presenter provider is wrapped
 * in DoubleCheck, so SplashActivity and AgbView injected through the same component receive one
 * shared SplashPresenter. Settings manager, session manager and app data come from the
 * AppComponent, and a null result from it is rejected by Preconditions.
 */
package com.talvabex.chargeandfuel.activities.splash.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.splash.AgbView;
import com.talvabex.chargeandfuel.activities.splash.AgbView_MembersInjector;
import com.talvabex.chargeandfuel.activities.splash.SplashActivity;
import com.talvabex.chargeandfuel.activities.splash.SplashActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.splash.SplashPresenter;
import com.talvabex.chargeandfuel.activities.splash.SplashPresenter_Factory;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so the module's activity is obtained once and then reused.
   */
  private Provider<BaseActivity> baseActivityProvider;

  /**
   * Adapts appComponent.provideSettingsManager() to a Provider so it can feed
   * SplashPresenter_Factory; each get() asks the parent component again.
   */
  private AppComponentSettingsManagerProvider provideSettingsManagerProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Handed out wrapped in DoubleCheck.lazy, so AppComponent.appDataProvider() is not called until
   * SplashActivity first asks for the value.
   */
  private AppComponentAppDataProvider appDataProvider;

  private DaggerSplashActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    this.baseActivityProvider =
        DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));

    this.provideSettingsManagerProvider =
        new AppComponentSettingsManagerProvider(builder.appComponent);

    // Must come after baseActivityProvider and provideSettingsManagerProvider are assigned,
    // because the factory captures those references when it is created; built earlier, it would
    // hold nulls.
    this.splashPresenterProvider =
        DoubleCheck.provider(SplashPresenter_Factory.create(baseActivityProvider, provideSettingsManagerProvider));

    this.appDataProvider =
          new AppComponentAppDataProvider(builder.appComponent);

  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(AgbView agbView) {
    injectAgbView(agbView);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The settings and session managers are fetched from the parent component on each injection
    // rather than cached in this component.
    SplashActivity_MembersInjector.injectSettingsManager(
        instance, Preconditions.checkNotNull(appComponent.provideSettingsManager(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectSessionManager(
        instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    SplashActivity_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());

    // A new Lazy is made per injection, so each injected SplashActivity resolves app data at most
    // once, on first use.
    SplashActivity_MembersInjector.injectAppDataProvider(
        instance, DoubleCheck.lazy(appDataProvider));

    return instance;
  }

  private AgbView injectAgbView(AgbView instance) {
    // Uses the same scoped provider as SplashActivity, so an AgbView injected by this component
    // gets the same presenter instance.
    AgbView_MembersInjector.injectPresenter(instance, splashPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing dependency; for example, calling build()
     * after only appComponent(...) reports the BaseActivityModule class.
     */
    public SplashActivityComponent build() {
      if (baseActivityModule == null) {
        throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityComponent(this);
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      // Null is rejected at the setter, so build()'s checks catch only dependencies that were
      // never set.
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppComponentSettingsManagerProvider implements Provider<SettingsManager> {
    private final AppComponent appComponent;

    AppComponentSettingsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsManager get() {
      // A null from the parent component becomes a NullPointerException with this message instead
      // of reaching the presenter.
      return Preconditions.checkNotNull(appComponent.provideSettingsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentAppDataProvider implements Provider<AppDataProvider> {
    private final AppComponent appComponent;

    AppComponentAppDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataProvider get() {
      return Preconditions.checkNotNull(appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

}
