/*
 * Assigns an AppDataProvider and a BaseActivity to the package-visible injected fields of
 * FeedbackSubmitProgressDialog. injectMembers fetches both from its providers on each call, the
 * data provider first and the activity second. DaggerFeedbackComponent calls the static inject
 * methods directly with values it has already resolved.
 */
package com.talvabex.chargeandfuel.activities.feedback;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackSubmitProgressDialog_MembersInjector implements MembersInjector<FeedbackSubmitProgressDialog> {
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<BaseActivity> activityProvider;

  public FeedbackSubmitProgressDialog_MembersInjector(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    this.providerProvider = providerProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<FeedbackSubmitProgressDialog> create(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    return new FeedbackSubmitProgressDialog_MembersInjector(providerProvider, activityProvider);
  }

  @Override
  public void injectMembers(FeedbackSubmitProgressDialog instance) {
    injectProvider(instance, providerProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  public static void injectProvider(
      FeedbackSubmitProgressDialog instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  /**
   * This is a plain field assignment with no null check, so a null argument leaves the dialog's
   * activity field null.
   */
  public static void injectActivity(FeedbackSubmitProgressDialog instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
