/*
 * Sets SelectCarActivity's two injected fields from providers. injectMembers takes one value from
 * each provider per call, the view-model factory first and then the settings manager. It assigns
 * them through static helpers that write the package-private fields directly.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import com.talvabex.chargeandfuel.di.ViewModelFactory;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCarActivity_MembersInjector implements MembersInjector<SelectCarActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public SelectCarActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  public static MembersInjector<SelectCarActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new SelectCarActivity_MembersInjector(viewModelFactoryProvider, settingsManagerProvider);
  }

  @Override
  public void injectMembers(SelectCarActivity instance) {
    // Each get() may return a new or a shared instance, depending on how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The static form lets a component set a single field with an instance it already holds.
   */
  public static void injectViewModelFactory(
      SelectCarActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSettingsManager(
      SelectCarActivity instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
