/*
 * Assigns a SplashPresenter to AgbView's presenter field; injectMembers takes a new value from the
 * provider on each call, while the static injectPresenter sets a presenter the caller already
 * holds.
 */
package com.talvabex.chargeandfuel.activities.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgbView_MembersInjector  implements MembersInjector<AgbView> {
  private final Provider<SplashPresenter> presenterProvider;

  public AgbView_MembersInjector(Provider<SplashPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AgbView> create(Provider<SplashPresenter> presenterProvider) {  
      return new AgbView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AgbView instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AgbView instance, SplashPresenter presenter) {  
    instance.presenter = presenter;
  }
}
