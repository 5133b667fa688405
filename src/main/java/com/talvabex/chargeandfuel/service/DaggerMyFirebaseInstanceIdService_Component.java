/*
 * Dagger component that gives a MyFirebaseInstanceIdService its AppDataProvider, taken from an
 * AppComponent. The Builder must receive a non-null AppComponent before build(). inject() then
 * copies appComponent.appDataProvider() into the service's field through the members injector.
 */
package com.talvabex.chargeandfuel.service;

import com.talvabex.chargeandfuel.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerMyFirebaseInstanceIdService_Component implements MyFirebaseInstanceIdService.Component {
  private AppComponent appComponent;

  private DaggerMyFirebaseInstanceIdService_Component(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MyFirebaseInstanceIdService pushService) {
    injectMyFirebaseInstanceIdService(pushService);
  }

  private MyFirebaseInstanceIdService injectMyFirebaseInstanceIdService(MyFirebaseInstanceIdService instance) {
    // The provider is fetched from the parent component on every injection, and a null result
    // throws instead of leaving the field null.
    MyFirebaseInstanceIdService_MembersInjector.injectProvider(instance, Preconditions.checkNotNull(appComponent.appDataProvider(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public MyFirebaseInstanceIdService.Component build() {
      // Without this check, a missing AppComponent would only show up later, as a
      // NullPointerException inside inject().
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyFirebaseInstanceIdService_Component(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
