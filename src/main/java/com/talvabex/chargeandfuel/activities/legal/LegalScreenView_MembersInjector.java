/*
 * Sets LegalScreenView's injected activity field. injectMembers takes one BaseActivity from the
 * provider on each call and passes it to the static injectActivity, which a component can also
 * call directly. The field is package-private, so this helper must stay in the same package as the
 * view.
 */
package com.talvabex.chargeandfuel.activities.legal;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LegalScreenView_MembersInjector implements MembersInjector<LegalScreenView> {
  private final Provider<BaseActivity> activityProvider;

  public LegalScreenView_MembersInjector(Provider<BaseActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<LegalScreenView> create(Provider<BaseActivity> activityProvider) {
    return new LegalScreenView_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(LegalScreenView instance) {
    injectActivity(instance, activityProvider.get());
  }

  public static void injectActivity(LegalScreenView instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
