/*
 * Builds and holds the station-details object graph from a BaseActivityModule and an AppComponent,
 * which the Builder requires before it will create an instance. initialize wires each dependency
 * once. The BaseActivity and the StationDetailPresenter are wrapped in DoubleCheck, so every
 * object injected through one component instance shares the same activity and presenter. The
 * location, data and settings services are fetched again from the AppComponent on each request and
 * checked for null. Every public inject overload hands off to a private helper that writes fields
 * through the matching members injector. The StationImageView overload writes nothing.
 */
package com.talvabex.chargeandfuel.activities.station_details.di;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter_Factory;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailView;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailView_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoAdapter;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoAdapter_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoAdapter_ViewHolder_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoTab;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoTab_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.ChargingPlugView;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.ChargingPlugView_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationInfoView;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationInfoView_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationPlugsTabView;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationPlugsTabView_MembersInjector;
import com.talvabex.chargeandfuel.activities.station_details.widgets.StationImageView;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.di.BaseActivityModule_BaseActivityFactory;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStationComponent implements StationComponent {
  /**
   * Memoized, so the module's factory runs on the first get() and later calls return that same
   * BaseActivity.
   */
  private Provider<BaseActivity> baseActivityProvider;

  /**
   * The three adapters below hold no value of their own: each get() asks the AppComponent again,
   * and any caching is up to the AppComponent.
   */
  private AppComponentCurrentLocationProvider currentLocationProvider;

  private AppComponentAppDataProvider appDataProvider;

  private AppComponentProvideSettingsManager provideSettingsManagerProvider;

  /**
   * This single presenter is shared by the activity, the detail and plug views, PhotoTab and every
   * photo ViewHolder that this instance injects.
   */
  private Provider<StationDetailPresenter> stationDetailPresenterProvider;

  /**
   * Kept for the helpers that call the AppComponent directly: the data provider and Picasso for
   * StationDetailView, and the data provider for PhotoAdapter.
   */
  private AppComponent appComponent;

  /**
   * Only Builder.build calls this, and only after it has checked that both dependencies are set.
   */
  private DaggerStationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters. The presenter factory receives the current values of the four provider
   * fields, so those fields must be assigned first. If the presenter line moved above them, the
   * factory would capture nulls.
   */
  private void initialize(final Builder builder) {
    this.currentLocationProvider =
        new AppComponentCurrentLocationProvider(builder.appComponent);
    this.baseActivityProvider =
        DoubleCheck.provider(BaseActivityModule_BaseActivityFactory.create(builder.baseActivityModule));
    this.appDataProvider =
        new AppComponentAppDataProvider(builder.appComponent);
    this.provideSettingsManagerProvider =
        new AppComponentProvideSettingsManager(builder.appComponent);
    // With DoubleCheck, the first get() builds the presenter from location, activity, data and
    // settings, and every later get() returns that same object. Injecting PhotoTab and then three
    // ViewHolders therefore gives all four the same presenter.
    this.stationDetailPresenterProvider =
        DoubleCheck.provider(
            StationDetailPresenter_Factory.create(
                currentLocationProvider,
                baseActivityProvider,
                appDataProvider,
                provideSettingsManagerProvider));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(StationDetailView stationDetailView) {
    injectStationDetailView(stationDetailView);
  }

  @Override
  public void inject(StationPlugsTabView stationPlugsTabView) {
    injectStationPlugsTabView(stationPlugsTabView);
  }

  @Override
  public void inject(StationInfoView view) {
    injectStationInfoView(view);
  }

  @Override
  public void inject(PhotoTab photoTab) {
    injectPhotoTab(photoTab);
  }

  @Override
  public void inject(PhotoAdapter.ViewHolder viewHolder) {
    injectViewHolder(viewHolder);
  }

  @Override
  public void inject(PhotoAdapter photoAdapter) {
    injectPhotoAdapter(photoAdapter);
  }

  @Override
  public void inject(StationDetailActivity stationDetailActivity) {
    injectStationDetailActivity(stationDetailActivity);
  }

  @Override
  public void inject(ChargingPlugView chargingPlugView) {
    injectChargingPlugView(chargingPlugView);
  }

  /**
   * Nothing is set on the StationImageView; the call returns without touching it.
   */
  @Override
  public void inject(StationImageView imageView) {
  }

  /**
   * Each of the four fields is filled in turn. checkNotNull throws a NullPointerException with the
   * given message if the AppComponent returns null for the data provider or Picasso.
   */
  private StationDetailView injectStationDetailView(StationDetailView instance) {
    StationDetailView_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    StationDetailView_MembersInjector.injectProvider(instance, Preconditions.checkNotNull(appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method"));
    StationDetailView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    StationDetailView_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.picasso(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity comes first and then the presenter; both are the scoped instances shared across
   * this component.
   */
  private StationPlugsTabView injectStationPlugsTabView(StationPlugsTabView instance) {
    StationPlugsTabView_MembersInjector.injectActivity(instance, baseActivityProvider.get());
    StationPlugsTabView_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  private StationInfoView injectStationInfoView(StationInfoView instance) {
    StationInfoView_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  private PhotoTab injectPhotoTab(PhotoTab instance) {
    PhotoTab_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  private PhotoAdapter.ViewHolder injectViewHolder(PhotoAdapter.ViewHolder instance) {
    PhotoAdapter_ViewHolder_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  /**
   * The adapter receives only the data provider. It passes that provider to each ViewHolder, and
   * each ViewHolder injects its own presenter.
   */
  private PhotoAdapter injectPhotoAdapter(PhotoAdapter instance) {
    PhotoAdapter_MembersInjector.injectProvider(instance, Preconditions.checkNotNull(appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private StationDetailActivity injectStationDetailActivity(StationDetailActivity instance) {
    StationDetailActivity_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  private ChargingPlugView injectChargingPlugView(ChargingPlugView instance) {
    ChargingPlugView_MembersInjector.injectPresenter(instance, stationDetailPresenterProvider.get());
    return instance;
  }

  /**
   * Both setters must be called before build; each one rejects null at once rather than waiting
   * for build.
   */
  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public StationComponent build() {
      // The message names the missing type, for example
      // "com.talvabex.chargeandfuel.di.BaseActivityModule must be set".
      if (baseActivityModule == null) {
        throw new IllegalStateException(BaseActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStationComponent(this);
    }

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    /**
     * Returns the builder so calls can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Forwards each get() to currentLocationProvider() and throws a NullPointerException if the
   * AppComponent returns null.
   */
  private static class AppComponentCurrentLocationProvider implements Provider<CurrentLocationProvider> {
    private final AppComponent appComponent;

    AppComponentCurrentLocationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CurrentLocationProvider get() {
      return Preconditions.checkNotNull(appComponent.currentLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as above for appDataProvider(). The presenter factory gets this adapter, while
   * the inject helpers call the AppComponent directly.
   */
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

  /**
   * Same pattern for provideSettingsManager(), which only the presenter factory uses.
   */
  private static class AppComponentProvideSettingsManager implements Provider<SettingsManager> {
    private final AppComponent appComponent;

    AppComponentProvideSettingsManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsManager get() {
      return Preconditions.checkNotNull(appComponent.provideSettingsManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
