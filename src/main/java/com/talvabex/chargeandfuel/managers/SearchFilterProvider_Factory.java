/*
 * Creates SearchFilterProvider instances for the dependency-injection graph. get builds one with
 * the no-argument constructor, then sets its settingsManager field from the supplied Provider.
 * newSearchFilterProvider skips that second step, leaving the field null.
 */
package com.talvabex.chargeandfuel.managers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFilterProvider_Factory implements Factory<SearchFilterProvider> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public SearchFilterProvider_Factory(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public SearchFilterProvider get() {
    return provideInstance(settingsManagerProvider);
  }

  public static SearchFilterProvider provideInstance(
      Provider<SettingsManager> settingsManagerProvider) {
    SearchFilterProvider instance = new SearchFilterProvider();
    SearchFilterProvider_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    return instance;
  }

  public static SearchFilterProvider_Factory create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SearchFilterProvider_Factory(settingsManagerProvider);
  }

  public static SearchFilterProvider newSearchFilterProvider() {
    return new SearchFilterProvider();
  }
}
