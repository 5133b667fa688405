/*
 * Dagger factory for ViewModelFactory: create() returns one shared stateless INSTANCE, while
 * get(), provideInstance() and newViewModelFactory() each construct a new ViewModelFactory.
 */
package com.talvabex.chargeandfuel.di;

import dagger.internal.Factory;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private static final ViewModelFactory_Factory INSTANCE = new ViewModelFactory_Factory();

  @Override
  public ViewModelFactory get() {
    return provideInstance();
  }

  public static ViewModelFactory provideInstance() {
    return new ViewModelFactory();
  }

  public static ViewModelFactory_Factory create() {
    return INSTANCE;
  }

  public static ViewModelFactory newViewModelFactory() {
    return new ViewModelFactory();
  }
}
