/*
 * Builds the session screen's object graph on top of an AppComponent and hands out a
 * SessionComponent for each BaseActivityModule it is given. The builder must receive an
 * AppComponent before build() is called. initialize then wraps each AppComponent accessor in a
 * small Provider and feeds them to one cached SessionScreenPresenter provider. Every provide call
 * creates a new SessionComponentImpl that shares that cached presenter and the outer appComponent
 * field, while keeping its own cached BaseActivity.
 */
package com.talvabex.chargeandfuel.activities.session.di;

import android.app.Application;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.session.SessionScreenPresenter;
import com.talvabex.chargeandfuel.activities.session.SessionScreenPresenter_Factory;
import com.talvabex.chargeandfuel.activities.session.SessionScreenView;
import com.talvabex.chargeandfuel.activities.session.SessionScreenView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSessionMortarComponent implements SessionMortarComponent {
  private ApplicationProvider applicationProvider;

  private SessionProviderProvider sessionProviderProvider;

  private SettingsManagerProvider settingsManagerProvider;

  private AppDataProviderProvider appDataProviderProvider;

  /**
   * Wrapped in DoubleCheck, so every SessionComponentImpl made from this component receives the
   * same presenter instance.
   */
  private Provider<SessionScreenPresenter> sessionScreenPresenterProvider;

  private AppComponent appComponent;

  private DaggerSessionMortarComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The four adapters only hold the AppComponent and query it on each get(), so nothing is fetched
   * from it until the presenter is first requested.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider =
        new ApplicationProvider(builder.appComponent);

    this.sessionProviderProvider = new SessionProviderProvider(builder.appComponent);

    this.settingsManagerProvider = new SettingsManagerProvider(builder.appComponent);

    this.appDataProviderProvider = new AppDataProviderProvider(builder.appComponent);

    // The factory receives the providers, not their values; the presenter and its dependencies are
    // created on the first get() and reused after that.
    this.sessionScreenPresenterProvider =
        DoubleCheck.provider(
            SessionScreenPresenter_Factory.create(
                applicationProvider,
                sessionProviderProvider,
                settingsManagerProvider,
                appDataProviderProvider));

    // Kept for the inner class, which calls appComponent directly for the session provider and for
    // values injected into the activity and view.
    this.appComponent = builder.appComponent;
  }

  @Override
  public SessionComponent provide(BaseActivityModule baseActivityModule) {
    return new SessionComponentImpl(baseActivityModule);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    /**
     * builder().build() without a prior appComponent(...) call fails here with
     * IllegalStateException.
     */
    public SessionMortarComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSessionMortarComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected with a NullPointerException here, before build() is reached.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private final class SessionComponentImpl implements SessionComponent {
    private Provider<BaseActivity> baseActivityProvider;

    private BaseActivityModule baseActivityModule;

    private SessionComponentImpl(BaseActivityModule baseActivityModule) {

      initialize(baseActivityModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BaseActivityModule baseActivityModule) {

      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      // DoubleCheck makes the module's BaseActivity be created once per subcomponent and reused
      // for every view injected through it.
      this.baseActivityProvider =
          DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(this.baseActivityModule));
    }

    @Override
    public void inject(SessionActivity activity) {
      injectSessionActivity(activity);
    }

    @Override
    public void inject(SessionScreenView sessionScreenView) {
      injectSessionScreenView(sessionScreenView);
    }

    @Override
    public SessionScreenPresenter sessionScreenPresenter() {
      return sessionScreenPresenterProvider.get();
    }

    @Override
    public SessionProvider sessionProvider() {
      // Not cached: each call asks the AppComponent again and throws NullPointerException with
      // this message if it returns null.
      return Preconditions.checkNotNull(
          appComponent.sessionProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * The presenter comes from the shared cache, while the app data provider is read straight from
     * the AppComponent on every injection.
     */
    private SessionActivity injectSessionActivity(SessionActivity instance) {
      SessionActivity_MembersInjector.injectPresenter(
          instance, sessionScreenPresenterProvider.get());
      SessionActivity_MembersInjector.injectAppDataProvider(
          instance,
          Preconditions.checkNotNull(
              appComponent.appDataProvider(),
              "Cannot return null from a non-@Nullable component method"));
      return instance;
    }

    private SessionScreenView injectSessionScreenView(SessionScreenView instance) {
      SessionScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
      SessionScreenView_MembersInjector.injectSettingsManager(
          instance,
          Preconditions.checkNotNull(
              appComponent.provideSettingsManager(),
              "Cannot return null from a non-@Nullable component method"));
      SessionScreenView_MembersInjector.injectPresenter(
          instance, sessionScreenPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Each adapter like this turns one AppComponent accessor into a Provider; every get() calls the
   * accessor again and turns a null result into a NullPointerException.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SessionProviderProvider implements Provider<SessionProvider> {
    private final AppComponent appComponent;

    SessionProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionProvider get() {
      return Preconditions.checkNotNull(
          appComponent.sessionProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SettingsManagerProvider implements Provider<SettingsManager> {
    private final AppComponent appComponent;

    SettingsManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsManager get() {
      return Preconditions.checkNotNull(
          appComponent.provideSettingsManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppDataProviderProvider implements Provider<AppDataProvider> {
    private final AppComponent appComponent;

    AppDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataProvider get() {
      return Preconditions.checkNotNull(
          appComponent.appDataProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
