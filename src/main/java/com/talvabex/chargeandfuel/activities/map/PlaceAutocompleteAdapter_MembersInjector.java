/*
 * Sets the package-private settingsManager field of a PlaceAutocompleteAdapter from a Provider.
 * injectMembers asks the provider for a value on every call and passes it to the static setter.
 * The setter can also be called directly with a ready instance.
 */
package com.talvabex.chargeandfuel.activities.map;

import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceAutocompleteAdapter_MembersInjector
    implements MembersInjector<PlaceAutocompleteAdapter> {
  private final Provider<SettingsManager> settingsManagerProvider;

  public PlaceAutocompleteAdapter_MembersInjector(Provider<SettingsManager> settingsManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<PlaceAutocompleteAdapter> create(
      Provider<SettingsManager> settingsManagerProvider) {
    return new PlaceAutocompleteAdapter_MembersInjector(settingsManagerProvider);
  }

  @Override
  public void injectMembers(PlaceAutocompleteAdapter instance) {
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static void injectSettingsManager(PlaceAutocompleteAdapter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
