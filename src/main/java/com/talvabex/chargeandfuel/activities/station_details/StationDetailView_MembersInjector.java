/*
 * Holds one provider per injected field of StationDetailView. On each injectMembers call, it takes
 * a value from every provider and writes it into the view. StationDetailView calls the component's
 * inject in onFinishInflate, before it is attached, so the presenter is in place when
 * onAttachedToWindow calls takeView.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view's presenter, provider, activity and picasso fields, in their declaration order.
 */
public final class StationDetailView_MembersInjector implements MembersInjector<StationDetailView> {
  /**
   * Providers are kept rather than values, so each call to injectMembers fetches anew.
   */
  private final Provider<StationDetailPresenter> presenterProvider;

  private final Provider<AppDataProvider> providerProvider;

  private final Provider<BaseActivity> activityProvider;

  private final Provider<Picasso> picassoProvider;

  public StationDetailView_MembersInjector(
      Provider<StationDetailPresenter> presenterProvider,
      Provider<AppDataProvider> providerProvider,
      Provider<BaseActivity> activityProvider,
      Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.providerProvider = providerProvider;
    this.activityProvider = activityProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Only wraps the constructor, with the same argument order.
   */
  public static MembersInjector<StationDetailView> create(
      Provider<StationDetailPresenter> presenterProvider,
      Provider<AppDataProvider> providerProvider,
      Provider<BaseActivity> activityProvider,
      Provider<Picasso> picassoProvider) {
    return new StationDetailView_MembersInjector(
        presenterProvider, providerProvider, activityProvider, picassoProvider);
  }

  @Override
  public void injectMembers(StationDetailView instance) {
    // If a provider throws, the fields set before it stay set and the later ones stay null.
    injectPresenter(instance, presenterProvider.get());
    injectProvider(instance, providerProvider.get());
    injectActivity(instance, activityProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Each setter writes the package-visible field directly, so those fields must stay non-private.
   */
  public static void injectPresenter(StationDetailView instance, StationDetailPresenter presenter) {
    // onAttachedToWindow and onDetachedFromWindow of the view use this field, so it must be
    // written before the view is attached.
    instance.presenter = presenter;
  }

  public static void injectProvider(StationDetailView instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  public static void injectActivity(StationDetailView instance, BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectPicasso(StationDetailView instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
