/*
 * Sets ContactDataProgressDialog's two injected fields, the data provider and the activity, from
 * the providers it is created with.
 */
package com.talvabex.chargeandfuel.activities.contact;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactDataProgressDialog_MembersInjector implements MembersInjector<ContactDataProgressDialog> {
  /**
   * Supplies the AppDataProvider set on the dialog's provider field.
   */
  private final Provider<AppDataProvider> providerProvider;

  private final Provider<BaseActivity> activityProvider;

  public ContactDataProgressDialog_MembersInjector(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    this.providerProvider = providerProvider;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<ContactDataProgressDialog> create(
      Provider<AppDataProvider> providerProvider, Provider<BaseActivity> activityProvider) {
    return new ContactDataProgressDialog_MembersInjector(providerProvider, activityProvider);
  }

  @Override
  public void injectMembers(ContactDataProgressDialog instance) {
    // Each value is pulled from its provider when injection runs: provider first, then activity.
    injectProvider(instance, providerProvider.get());
    injectActivity(instance, activityProvider.get());
  }

  /**
   * Static setters let a component fill one field directly with a value it obtained itself, as
   * DaggerContactComponent does.
   */
  public static void injectProvider(
      ContactDataProgressDialog instance, AppDataProvider provider) {
    instance.provider = provider;
  }

  public static void injectActivity(
      ContactDataProgressDialog instance, BaseActivity activity) {
    instance.activity = activity;
  }
}
