/*
 * Builds the map screen's object graph on top of an AppComponent and a BaseActivityModule. It
 * injects MapActivity, MapScreenView, StationListView, station-list view holders,
 * ActiveSessionView, RatingDialog and PlaceAutocompleteAdapter. initialize creates one Provider
 * per dependency: objects owned by the AppComponent are reached through small adapter classes that
 * ask the AppComponent again on every get, while BaseActivity and the three presenters are wrapped
 * in DoubleCheck, so each is built once per component and shared by every injection. Each public
 * inject method hands off to a private helper that fills the target's fields in a fixed order.
 */
package com.talvabex.chargeandfuel.activities.map.di;

import android.app.Application;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.map.MapActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.map.MapScreenPresenter;
import com.talvabex.chargeandfuel.activities.map.MapScreenPresenter_Factory;
import com.talvabex.chargeandfuel.activities.map.MapScreenView;
import com.talvabex.chargeandfuel.activities.map.MapScreenView_MembersInjector;
import com.talvabex.chargeandfuel.activities.map.PlaceAutocompleteAdapter;
import com.talvabex.chargeandfuel.activities.map.PlaceAutocompleteAdapter_MembersInjector;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionPresenter;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionView;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionView_MembersInjector;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListAdapter;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListAdapter_ViewHolder_MembersInjector;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListPresenter;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListPresenter_Factory;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListView;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListView_MembersInjector;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;
import com.talvabex.chargeandfuel.provider.LastSearchLocationProvider;
import com.talvabex.chargeandfuel.widget.RatingDialog;
import com.talvabex.chargeandfuel.widget.RatingDialog_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMapActivityComponent implements MapActivityComponent {
  /**
   * The application, app data, filter, settings, session and location fields are plain adapters
   * over the AppComponent and cache nothing.
   */
  private ApplicationProvider applicationProvider;

  private AppDataProviderProvider appDataProvider;

  /**
   * This field and the three presenter fields hold DoubleCheck providers: the first get builds the
   * object, and later gets return that same instance for as long as this component lives.
   */
  private Provider<BaseActivity> baseActivityProvider;

  private Provider<StationListPresenter> stationListPresenterProvider;

  private FilterProvider filterProvider;

  private SettingsManagerProvider provideSettingsManagerProvider;

  private SessionManagerProvider sessionManagerProvider;

  private CurrentLocationProviderProvider currentLocationProvider;

  private LastSearchLocationProviderProvider lastSearchLocationProvider;

  private Provider<MapScreenPresenter> mapScreenPresenterProvider;

  private Provider<ActiveSessionPresenter> currentActiveSessionPresenterProvider;

  /**
   * Used by searchFilterProvider and the inject helpers, which query the AppComponent directly
   * instead of going through the adapter providers.
   */
  private AppComponent appComponent;

  /**
   * Private, so the only path in is Builder.build, which has already checked that both
   * dependencies were set.
   */
  private DaggerMapActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a provider field must be assigned before it is passed to a factory, or the
   * factory would capture null. So baseActivityProvider comes before stationListPresenterProvider,
   * and both come before the map-screen and active-session presenter providers that take them.
   */
  private void initialize(final Builder builder) {
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.appDataProvider = new AppDataProviderProvider(builder.appComponent);
    // The BaseActivity comes from the module held by the builder and is memoized, so every
    // presenter and view in this component receives the same activity.
    this.baseActivityProvider =
        DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
    this.stationListPresenterProvider =
        DoubleCheck.provider(StationListPresenter_Factory.create(baseActivityProvider));
    this.filterProvider = new FilterProvider(builder.appComponent);
    this.provideSettingsManagerProvider = new SettingsManagerProvider(builder.appComponent);
    this.sessionManagerProvider = new SessionManagerProvider(builder.appComponent);
    this.currentLocationProvider = new CurrentLocationProviderProvider(builder.appComponent);
    this.lastSearchLocationProvider = new LastSearchLocationProviderProvider(builder.appComponent);
    // stationListPresenterProvider is passed as the same memoized provider that StationListView
    // and the view holders use, so the map presenter and the list share a single
    // StationListPresenter. The application, session and last-search-location adapters feed only
    // this factory.
    this.mapScreenPresenterProvider =
        DoubleCheck.provider(
            MapScreenPresenter_Factory.create(
                applicationProvider,
                appDataProvider,
                stationListPresenterProvider,
                baseActivityProvider,
                filterProvider,
                provideSettingsManagerProvider,
                sessionManagerProvider,
                currentLocationProvider,
                lastSearchLocationProvider));
    // The active-session presenter is built by the static method in MapActivityModule through its
    // factory, so no MapActivityModule instance is ever needed. DoubleCheck turns that factory's
    // new-per-call behavior into one presenter per component.
    this.currentActiveSessionPresenterProvider =
        DoubleCheck.provider(
            MapActivityModule_CurrentActiveSessionPresenterFactory.create(
                baseActivityProvider, appDataProvider, provideSettingsManagerProvider));
    // Assigned last. The adapter providers above keep their own references and do not read this
    // field.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MapActivity activity) {
    // Each public inject method discards the instance that its helper returns, and the caller's
    // object is filled in place.
    injectMapActivity(activity);
  }

  @Override
  public void inject(MapScreenView mapScreenView) {
    injectMapScreenView(mapScreenView);
  }

  @Override
  public void inject(StationListView stationListView) {
    injectStationListView(stationListView);
  }

  @Override
  public void inject(StationListAdapter.ViewHolder viewHolder) {
    injectViewHolder(viewHolder);
  }

  @Override
  public void inject(ActiveSessionView activeSessionView) {
    injectActiveSessionView(activeSessionView);
  }

  @Override
  public SearchFilterProvider searchFilterProvider() {
    // Asks the AppComponent anew on each call. If it returns null, Preconditions throws
    // NullPointerException with the given message rather than handing null out.
    return Preconditions.checkNotNull(
        appComponent.filterProvider(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(RatingDialog ratingDialog) {
    injectRatingDialog(ratingDialog);
  }

  @Override
  public void inject(PlaceAutocompleteAdapter instance) {
    injectPlaceAutocompleteAdapter(instance);
  }

  /**
   * The two presenters come from memoized providers, so MapActivity shares them with the views
   * injected later. The search filter provider, current location provider, app data provider and
   * settings manager are fetched straight from the AppComponent, and each one is null-checked.
   */
  private MapActivity injectMapActivity(MapActivity instance) {
    MapActivity_MembersInjector.injectPresenter(instance, mapScreenPresenterProvider.get());
    MapActivity_MembersInjector.injectActiveSessionPresenter(
        instance, currentActiveSessionPresenterProvider.get());
    MapActivity_MembersInjector.injectSearchFilterProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.filterProvider(),
            "Cannot return null from a non-@Nullable component method"));
    MapActivity_MembersInjector.injectCurrentLocationProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.currentLocationProvider(),
            "Cannot return null from a non-@Nullable component method"));
    MapActivity_MembersInjector.injectProvider(
        instance,
        Preconditions.checkNotNull(
            appComponent.appDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
    MapActivity_MembersInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Receives the same BaseActivity and MapScreenPresenter instances as MapActivity, plus Picasso
   * and SettingsManager taken directly from the AppComponent.
   */
  private MapScreenView injectMapScreenView(MapScreenView instance) {
    MapScreenView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    MapScreenView_MembersInjector.injectPresenter(instance, mapScreenPresenterProvider.get());
    MapScreenView_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    MapScreenView_MembersInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets both the shared station-list presenter and the shared map-screen presenter, so the list
   * view talks to the same presenters that MapActivity and the map view hold.
   */
  private StationListView injectStationListView(StationListView instance) {
    StationListView_MembersInjector.injectPresenter(instance, stationListPresenterProvider.get());
    StationListView_MembersInjector.injectMapScreenPresenter(
        instance, mapScreenPresenterProvider.get());
    return instance;
  }

  /**
   * Each view holder is injected separately, yet all receive the one StationListPresenter held by
   * this component; only Picasso is looked up per holder.
   */
  private StationListAdapter.ViewHolder injectViewHolder(StationListAdapter.ViewHolder instance) {
    StationListAdapter_ViewHolder_MembersInjector.injectPresenter(
        instance, stationListPresenterProvider.get());
    StationListAdapter_ViewHolder_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Gets the same ActiveSessionPresenter instance that MapActivity was given.
   */
  private ActiveSessionView injectActiveSessionView(ActiveSessionView instance) {
    ActiveSessionView_MembersInjector.injectPresenter(
        instance, currentActiveSessionPresenterProvider.get());
    ActiveSessionView_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Needs only SettingsManager, which is read from the AppComponent on each injection.
   */
  private RatingDialog injectRatingDialog(RatingDialog instance) {
    RatingDialog_MembersInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private PlaceAutocompleteAdapter injectPlaceAutocompleteAdapter(
      PlaceAutocompleteAdapter instance) {
    PlaceAutocompleteAdapter_MembersInjector.injectSettingsManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once through checkNotNull, and
   * build reports any input that was never set. For example, calling build after only
   * appComponent(...) throws IllegalStateException naming BaseActivityModule.
   */
  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public MapActivityComponent build() {
      // Checked in this order, so when both inputs are missing the message names
      // BaseActivityModule.
      if (baseActivityModule == null) {
        throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMapActivityComponent(this);
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder mapActivityModule(MapActivityModule mapActivityModule) {
      Preconditions.checkNotNull(mapActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Lets an object owned by the AppComponent be passed where a Provider is expected. Every get
   * re-queries the AppComponent, so whether the same instance comes back depends entirely on the
   * AppComponent. A null result throws NullPointerException.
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

  private static class AppDataProviderProvider implements Provider<AppDataProvider> {
    private final AppComponent appComponent;

    AppDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppDataProvider get() {
      return Preconditions.checkNotNull(
          appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FilterProvider implements Provider<SearchFilterProvider> {
    private final AppComponent appComponent;

    FilterProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchFilterProvider get() {
      return Preconditions.checkNotNull(
          appComponent.filterProvider(), "Cannot return null from a non-@Nullable component method");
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

  private static class SessionManagerProvider implements Provider<SessionManager> {
    private final AppComponent appComponent;

    SessionManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SessionManager get() {
      return Preconditions.checkNotNull(
          appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CurrentLocationProviderProvider
      implements Provider<CurrentLocationProvider> {
    private final AppComponent appComponent;

    CurrentLocationProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrentLocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.currentLocationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Like the other adapters, it holds only the AppComponent reference and resolves the value
   * lazily at get time.
   */
  private static class LastSearchLocationProviderProvider
      implements Provider<LastSearchLocationProvider> {
    private final AppComponent appComponent;

    LastSearchLocationProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LastSearchLocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.lastSearchLocationProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
