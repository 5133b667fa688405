/*
 * Fills FeedbackActivity's two injected fields, taking one value from each Provider every time
 * injectMembers runs. The static inject methods let a caller set one field with a value it already
 * holds. They write straight into the activity's fields, so those fields cannot be private.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.provider.CurrentLocationProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<CurrentLocationProvider> currentLocationProvider;

  private final Provider<AppDataProvider> providerProvider;

  public FeedbackActivity_MembersInjector(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AppDataProvider> providerProvider) {
    this.currentLocationProvider = currentLocationProvider;
    this.providerProvider = providerProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<CurrentLocationProvider> currentLocationProvider,
      Provider<AppDataProvider> providerProvider) {
    return new FeedbackActivity_MembersInjector(currentLocationProvider, providerProvider);
  }

  /**
   * Each get call asks the provider anew, so the scope of each binding decides whether activities
   * share one instance.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectCurrentLocationProvider(instance, currentLocationProvider.get());
    injectProvider(instance, providerProvider.get());
  }

  public static void injectCurrentLocationProvider(
      FeedbackActivity instance, CurrentLocationProvider currentLocationProvider) {
    instance.currentLocationProvider = currentLocationProvider;
  }

  public static void injectProvider(
      FeedbackActivity instance, AppDataProvider provider) {
    instance.provider = provider;
  }
}
