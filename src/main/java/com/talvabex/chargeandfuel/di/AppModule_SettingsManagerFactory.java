/*
 * Wraps AppModule.settingsManager as a Factory. It has no dependency providers because the module
 * method reads its own Application field, and each get() builds a new SettingsManager.
 */
package com.talvabex.chargeandfuel.di;

import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_SettingsManagerFactory
    implements Factory<SettingsManager> {
  private final AppModule module;

  public AppModule_SettingsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SettingsManager get() {
    return provideInstance(module);
  }

  public static SettingsManager provideInstance(AppModule module) {
    return proxySettingsManager(module);
  }

  public static AppModule_SettingsManagerFactory create(AppModule module) {
    return new AppModule_SettingsManagerFactory(module);
  }

  public static SettingsManager proxySettingsManager(AppModule instance) {
    // If the module returns null, this throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.settingsManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
