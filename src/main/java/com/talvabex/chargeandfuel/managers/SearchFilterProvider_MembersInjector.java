/*
 * Sets the settingsManager field of an existing SearchFilterProvider. injectMembers pulls a value
 * from the Provider on each call, while injectSettingsManager assigns a given instance directly.
 * Because the field is package-private, this class must stay in the same package.
 */
package com.talvabex.chargeandfuel.managers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFilterProvider_MembersInjector
    implements MembersInjector<SearchFilterProvider> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public SearchFilterProvider_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SearchFilterProvider> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new SearchFilterProvider_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(SearchFilterProvider instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(
      SearchFilterProvider instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
