/*
 * Declares the two view models the app component can build; its implementation injects the shared
 * AppDataProvider into each after construction.
 */
package com.talvabex.chargeandfuel.di;

import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListViewModel;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewModel;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent
public interface ViewModelSubcomponent {
  SessionListViewModel sessionListViewModel();

  SelectCarViewModel selectCarViewModel();
}
