package com.talvabex.chargeandfuel.di;

import com.talvabex.chargeandfuel.BaseActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Gives out the module's BaseActivity through the Factory interface. Each get() returns the same
 * activity object, because the module only hands back its field.
 */
public final class BaseActivityModule_BaseActivityFactory
    implements Factory<BaseActivity> {
  private final BaseActivityModule module;

  public BaseActivityModule_BaseActivityFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public BaseActivity get() {
    return provideInstance(module);
  }

  public static BaseActivity provideInstance(BaseActivityModule module) {
    return proxyBaseActivity(module);
  }

  public static BaseActivityModule_BaseActivityFactory create(
      BaseActivityModule module) {
    return new BaseActivityModule_BaseActivityFactory(module);
  }

  public static BaseActivity proxyBaseActivity(BaseActivityModule instance) {
    // A module constructed with a null activity fails here with NullPointerException, not at
    // construction.
    return Preconditions.checkNotNull(
        instance.baseActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
