/*
 * Copies an AppDataProvider and a BaseActivity into a FeedbackDataProgressDialog's injected fields
 * by direct assignment, so this injector must stay in that dialog's package. injectMembers pulls
 * fresh values from its two providers on each call. DaggerFeedbackComponent skips the providers
 * and passes already resolved values to the static inject methods.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDataProgressDialog_MembersInjector implements MembersInjector<FeedbackDataProgressDialog> {
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<BaseActivity> activityProvider;

  public FeedbackDataProgressDialog_MembersInjector(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    this.providerProvider = providerProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<FeedbackDataProgressDialog> create(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    return new FeedbackDataProgressDialog_MembersInjector(providerProvider, activityProvider);
  }

  @Override
  public void injectMembers(FeedbackDataProgressDialog instance) {
    // Each call asks the provider again. Whether it hands back the same instance depends on the
    // provider that was passed in, not on this class.
    injectProvider(instance, providerProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  public static void injectProvider(FeedbackDataProgressDialog instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  public static void injectActivity(FeedbackDataProgressDialog instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
