/*
 * Dagger members injector for AnalyticsHelper. It holds a provider of SettingsManager, and on
 * injectMembers it fetches one instance and writes it straight into the helper's package-visible
 * field.
 */
package com.talvabex.chargeandfuel.analytics;

import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsHelper_MembersInjector implements MembersInjector<AnalyticsHelper> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public AnalyticsHelper_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<AnalyticsHelper> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new AnalyticsHelper_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(AnalyticsHelper instance) {
    // Calls get() on each injection; whether the instance is shared depends on the provider's
    // binding.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(
      AnalyticsHelper instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
