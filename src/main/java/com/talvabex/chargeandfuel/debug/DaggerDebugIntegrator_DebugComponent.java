/*
 * Builds the debug component from an application component and uses it to fill a debug
 * integrator's two manager fields. Callers get a Builder, must set the application component and
 * then call build. inject then copies the settings and session managers out of the application
 * component into the integrator through the members injector's static setters.
 */
package com.talvabex.chargeandfuel.debug;

import com.talvabex.chargeandfuel.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDebugIntegrator_DebugComponent implements DebugIntegrator.DebugComponent {
  private AppComponent appComponent;

  private DaggerDebugIntegrator_DebugComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(DebugIntegrator debugIntegrator) {
    injectDebugIntegrator(debugIntegrator);
  }

  private DebugIntegrator injectDebugIntegrator(DebugIntegrator instance) {
    // Each injection asks the application component again. A null manager fails here with a
    // NullPointerException instead of being stored.
    DebugIntegrator_MembersInjector.injectSettingsManager(instance, Preconditions.checkNotNull(appComponent.provideSettingsManager(), "Cannot return null from a non-@Nullable component method"));
    DebugIntegrator_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public DebugIntegrator.DebugComponent build() {
      // A missing application component fails at build time rather than later, inside inject.
      if (appComponent == null) {
        throw new IllegalStateException("" + AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDebugIntegrator_DebugComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
