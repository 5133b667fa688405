/*
 * Wraps AppModule.restScheduler as a Factory whose result is @Nullable and is passed on without a
 * null check.
 */
package com.talvabex.chargeandfuel.di;

import android.support.annotation.Nullable;

import dagger.internal.Factory;

import rx.Scheduler;

public final class AppModule_RestSchedulerFactory
    implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_RestSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public Scheduler get() {
    return provideInstance(module);
  }

  @Nullable
  public static Scheduler provideInstance(AppModule module) {
    return proxyRestScheduler(module);
  }

  public static AppModule_RestSchedulerFactory create(AppModule module) {
    return new AppModule_RestSchedulerFactory(module);
  }

  @Nullable
  public static Scheduler proxyRestScheduler(AppModule instance) {
    // With the shown module this always returns null, so get() returns null too.
    return instance.restScheduler();
  }
}
