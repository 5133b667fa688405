/*
 * Fills the four @Inject fields of MapScreenView from the providers given to the constructor or to
 * create. Each injectMembers call asks every provider for a fresh value and writes it into the
 * view through the static setters.
 */
package com.talvabex.chargeandfuel.activities.map;

import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapScreenView_MembersInjector implements MembersInjector<MapScreenView> {
  /**
   * Providers are kept rather than values, so each view injected gets whatever its provider
   * returns at that moment.
   */
  private final Provider<BaseActivity> activityProvider;

  private final Provider<MapScreenPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public MapScreenView_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<MapScreenPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * Only wraps the constructor, with the same argument order.
   */
  public static MembersInjector<MapScreenView> create(
      Provider<BaseActivity> activityProvider,
      Provider<MapScreenPresenter> presenterProvider,
      Provider<Picasso> picassoProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new MapScreenView_MembersInjector(
        activityProvider, presenterProvider, picassoProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(MapScreenView instance) {
    // The order is activity, presenter, picasso, settings manager; if a provider throws, the
    // fields already written stay set and the later ones stay null.
    injectActivity(instance, activityProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * Each setter writes a package-private field of MapScreenView directly.
   */
  public static void injectActivity(MapScreenView instance, BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectPresenter(MapScreenView instance, MapScreenPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(MapScreenView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSettingsManager(MapScreenView instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
