/*
 * Copies the activity, settings manager and presenter from three providers into a
 * SessionScreenView's fields. The view asks for these fields through the session component's
 * inject call in onFinishInflate, before it reads any of them. injectMembers takes one value from
 * each provider and writes the fields in the order activity, settings manager, presenter. The
 * static inject methods set a single field each and depend on those fields being visible to this
 * package.
 */
package com.talvabex.chargeandfuel.activities.session;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionScreenView_MembersInjector implements MembersInjector<SessionScreenView> {
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SessionScreenPresenter> presenterProvider;

  public SessionScreenView_MembersInjector(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionScreenPresenter> presenterProvider) {
    this.activityProvider = activityProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SessionScreenView> create(
      Provider<BaseActivity> activityProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SessionScreenPresenter> presenterProvider) {
    return new SessionScreenView_MembersInjector(
        activityProvider, settingsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SessionScreenView instance) {
    injectActivity(instance, activityProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    // The presenter is written last; the view first uses it on attach, after injection has
    // finished.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectActivity(SessionScreenView instance, BaseActivity activity) {
    instance.activity = activity;
  }

  public static void injectSettingsManager(
      SessionScreenView instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectPresenter(SessionScreenView instance,
      SessionScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
