/*
 * Builds the application's object graph from an AppModule and a NetworkModule and exposes it
 * through the AppComponent accessors. Every binding is wrapped with DoubleCheck, so the first
 * get() builds the object along with whatever it depends on, and later calls return that same
 * instance. initialize wires the providers in dependency order into two network stacks, one for
 * data requests and one for login. Both stacks share Gson, the Application and the SessionManager,
 * but each has its own interceptor, OkHttpClient and Retrofit. View models come from an inner
 * subcomponent that creates a new instance per call and injects the shared AppDataProvider.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListViewModel;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListViewModel_Factory;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListViewModel_MembersInjector;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewModel;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewModel_Factory;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewModel_MembersInjector;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider_Factory;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.network.DataService;
import com.talvabex.chargeandfuel.network.LoginService;
import com.talvabex.chargeandfuel.network.NetworkModule;
import com.talvabex.chargeandfuel.network.NetworkModule_OkHttpClientFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_OkHttpClientLoginFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideAuthInterceptorFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideChargeAndFuelServiceFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideGsonFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideLoginInterceptorFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideLoginServiceFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideRetrofitFactory;
import com.talvabex.chargeandfuel.network.NetworkModule_ProvideRetrofitLoginFactory;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider_Factory;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider_Factory;
import com.talvabex.chargeandfuel.provider.LoginProvider;
import com.talvabex.chargeandfuel.provider.SessionProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Scheduler;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Scheduler> restSchedulerProvider;

  private Provider<Application> applicationProvider;

  private Provider<SessionManager> sessionManagerProvider;

  /**
   * Interceptor for the data client; provideLoginInterceptorProvider has the same type but feeds
   * only the login client.
   */
  private Provider<Interceptor> provideAuthInterceptorProvider;

  /**
   * Data-side OkHttpClient; Picasso is handed this provider, not the login one.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<DataService> provideChargeAndFuelServiceProvider;

  private Provider<SettingsManager> settingsManagerProvider;

  private Provider<AppDataProvider> dataProvider;

  private Provider<SessionProvider> sessionProvider;

  private Provider<Interceptor> provideLoginInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientLoginProvider;

  private Provider<Retrofit> provideRetrofitLoginProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private Provider<LoginProvider> loginProvider;

  private Provider<SearchFilterProvider> searchFilterProvider;

  private Provider<CurrentLocationProvider> currentLocationProvider;

  private Provider<LastSearchLocationProvider> lastSearchLocationProvider;

  private Provider<MyAccountManager> accountManagerProvider;

  private Provider<Picasso> picassoProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that both
   * modules are set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call captures the current value of the provider fields passed
   * to it, so a provider must be assigned before any later line passes it. Moving the
   * okHttpClientProvider assignment above the interceptor assignment, for example, would hand the
   * factory null. The assignment order differs from the field declaration order, which has no
   * effect.
   */
  private void initialize(final Builder builder) {
    this.settingsManagerProvider = DoubleCheck
        .provider(AppModule_SettingsManagerFactory.create(builder.appModule));
    this.applicationProvider =
        DoubleCheck.provider(AppModule_ApplicationFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    this.sessionManagerProvider = DoubleCheck.provider(
        AppModule_SessionManagerFactory.create(builder.appModule, applicationProvider));
    // Interceptor for the data stack, built from the Application and the SessionManager; the login
    // stack builds its own from the same two inputs further down.
    this.provideAuthInterceptorProvider = DoubleCheck.provider(
        NetworkModule_ProvideAuthInterceptorFactory.create(
            builder.networkModule, applicationProvider, sessionManagerProvider));
    this.okHttpClientProvider = DoubleCheck.provider(
        NetworkModule_OkHttpClientFactory.create(
            builder.networkModule, applicationProvider, provideAuthInterceptorProvider));
    // The data Retrofit combines the shared Gson with the auth-intercepted client; the login
    // Retrofit below reuses the same Gson provider.
    this.provideRetrofitProvider = DoubleCheck.provider(
        NetworkModule_ProvideRetrofitFactory.create(
            builder.networkModule, provideGsonProvider, okHttpClientProvider));
    // One DataService instance is shared by both AppDataProvider and SessionProvider.
    this.provideChargeAndFuelServiceProvider = DoubleCheck.provider(
        NetworkModule_ProvideChargeAndFuelServiceFactory.create(
            builder.networkModule, provideRetrofitProvider));
    // Needs four earlier providers, so it can only come after the whole data network chain and the
    // settings and session managers.
    this.dataProvider =
        DoubleCheck.provider(
            AppModule_DataProviderFactory.create(
                builder.appModule,
                applicationProvider,
                provideChargeAndFuelServiceProvider,
                settingsManagerProvider,
                sessionManagerProvider));
    this.sessionProvider =
        DoubleCheck.provider(
            AppModule_SessionProviderFactory.create(
                builder.appModule, applicationProvider, provideChargeAndFuelServiceProvider));
    // Start of the login stack. Nothing in it uses the data stack's interceptor, client or
    // Retrofit, so LoginProvider requests go through a separate OkHttpClient.
    this.provideLoginInterceptorProvider = DoubleCheck.provider(
        NetworkModule_ProvideLoginInterceptorFactory.create(
            builder.networkModule, applicationProvider, sessionManagerProvider));
    this.okHttpClientLoginProvider = DoubleCheck.provider(
        NetworkModule_OkHttpClientLoginFactory.create(
            builder.networkModule, applicationProvider, provideLoginInterceptorProvider));
    this.provideRetrofitLoginProvider = DoubleCheck.provider(
        NetworkModule_ProvideRetrofitLoginFactory.create(
            builder.networkModule, provideGsonProvider, okHttpClientLoginProvider));
    this.provideLoginServiceProvider = DoubleCheck.provider(
        NetworkModule_ProvideLoginServiceFactory.create(
            builder.networkModule, provideRetrofitLoginProvider));
    this.loginProvider =
        DoubleCheck.provider(
            AppModule_LoginProviderFactory.create(
                builder.appModule, applicationProvider, provideLoginServiceProvider));
    // Built from the class's own injectable factory rather than a module method, yet still
    // memoized, so all callers share one filter provider backed by the single SettingsManager.
    this.searchFilterProvider =
        DoubleCheck.provider(SearchFilterProvider_Factory.create(settingsManagerProvider));
    this.currentLocationProvider =
        DoubleCheck.provider(CurrentLocationProvider_Factory.create());
    this.lastSearchLocationProvider =
        DoubleCheck.provider(LastSearchLocationProvider_Factory.create());
    this.accountManagerProvider =
        DoubleCheck.provider(
            AppModule_AccountManagerFactory.create(builder.appModule, applicationProvider));
    this.restSchedulerProvider =
        DoubleCheck.provider(AppModule_RestSchedulerFactory.create(builder.appModule));
    // Picasso is given the data-side okHttpClientProvider, so it receives the same OkHttpClient
    // instance as the data Retrofit rather than a new client.
    this.picassoProvider =
        DoubleCheck.provider(
            AppModule_PicassoFactory.create(
                builder.appModule, applicationProvider, okHttpClientProvider));
  }

  @Override
  public SettingsManager provideSettingsManager() {
    return settingsManagerProvider.get();
  }

  /**
   * The first call builds the Application, SettingsManager, SessionManager, auth interceptor,
   * OkHttpClient, Gson, Retrofit and DataService before the AppDataProvider itself; every later
   * call returns that same object.
   */
  @Override
  public AppDataProvider appDataProvider() {
    return dataProvider.get();
  }

  @Override
  public SessionProvider sessionProvider() {
    return sessionProvider.get();
  }

  @Override
  public LoginProvider loginProvider() {
    return loginProvider.get();
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public SearchFilterProvider filterProvider() {
    return searchFilterProvider.get();
  }

  @Override
  public CurrentLocationProvider currentLocationProvider() {
    return currentLocationProvider.get();
  }

  @Override
  public LastSearchLocationProvider lastSearchLocationProvider() {
    return lastSearchLocationProvider.get();
  }

  @Override
  public MyAccountManager myAccountManager() {
    return accountManagerProvider.get();
  }

  @Override
  public SessionManager sessionManager() {
    return sessionManagerProvider.get();
  }

  @Override
  public Scheduler restScheduler() {
    return restSchedulerProvider.get();
  }

  @Override
  public Picasso picasso() {
    return picassoProvider.get();
  }

  /**
   * Not memoized: each call returns a new stateless subcomponent, though the view models it builds
   * all draw on this component's shared providers.
   */
  @Override
  public ViewModelSubcomponent viewModelSubcomponent() {
    return new ViewModelSubcomponentImpl();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException if either module was never set, instead of letting
     * initialize pass a null module into the factories.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null here, so a null argument fails at this call rather than later in
      // build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Non-static inner class so it can reach the enclosing component's dataProvider.
   */
  private final class ViewModelSubcomponentImpl implements ViewModelSubcomponent {
    private ViewModelSubcomponentImpl() {}

    @Override
    public SessionListViewModel sessionListViewModel() {
      // Creates a fresh view model on every call through the no-argument factory, then fills in
      // its AppDataProvider, so that dependency is absent while the constructor runs.
      return injectSessionListViewModel(SessionListViewModel_Factory.newSessionListViewModel());
    }

    @Override
    public SelectCarViewModel selectCarViewModel() {
      return injectSelectCarViewModel(SelectCarViewModel_Factory.newSelectCarViewModel());
    }

    private SessionListViewModel injectSessionListViewModel(
        SessionListViewModel instance) {
      SessionListViewModel_MembersInjector.injectAppDataProvider(
          instance, DaggerAppComponent.this.dataProvider.get());
      return instance;
    }

    private SelectCarViewModel injectSelectCarViewModel(SelectCarViewModel instance) {
      // Receives the same AppDataProvider instance as every SessionListViewModel, since
      // dataProvider is memoized.
      SelectCarViewModel_MembersInjector.injectAppDataProvider(
          instance, DaggerAppComponent.this.dataProvider.get());
      return instance;
    }
  }
}
