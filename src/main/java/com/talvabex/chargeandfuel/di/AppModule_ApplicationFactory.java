/*
 * Gives out the Application stored in AppModule through the Factory interface, with a null check.
 */
package com.talvabex.chargeandfuel.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ApplicationFactory
    implements Factory<Application> {
  private final AppModule module;

  public AppModule_ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(AppModule module) {
    return proxyApplication(module);
  }

  public static AppModule_ApplicationFactory create(AppModule module) {
    return new AppModule_ApplicationFactory(module);
  }

  public static Application proxyApplication(AppModule instance) {
    // This throws NullPointerException if AppModule was constructed with a null Application.
    return Preconditions.checkNotNull(
        instance.application(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
