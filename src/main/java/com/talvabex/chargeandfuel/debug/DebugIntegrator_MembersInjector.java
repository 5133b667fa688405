/*
 * Sets a debug integrator's settings manager and session manager fields. An instance pulls both
 * values from its providers on each injectMembers call. The static setters let a component pass
 * values it already holds, as the debug component does.
 */
package com.talvabex.chargeandfuel.debug;

import com.talvabex.chargeandfuel.managers.SessionManager;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugIntegrator_MembersInjector implements MembersInjector<DebugIntegrator> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public DebugIntegrator_MembersInjector(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<DebugIntegrator> create(
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new DebugIntegrator_MembersInjector(settingsManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(DebugIntegrator instance) {
    // Each get is made at injection time, so whether the value is a new or a shared instance
    // depends on the provider.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSettingsManager(
      DebugIntegrator instance, SettingsManager settingsManager) {
    // Writes the field directly. This works because the field has package access and this class is
    // in the same package.
    instance.settingsManager = settingsManager;
  }

  public static void injectSessionManager(DebugIntegrator instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
