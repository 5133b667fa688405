/*
 * Supplies ViewModel instances to the lifecycle ViewModelProvider by mapping each view model class
 * to a creator taken from the app component's view-model subcomponent. create first looks up the
 * exact class, then falls back to a registered class assignable to the request, and throws for
 * anything else.
 */
package com.talvabex.chargeandfuel.di;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.util.ArrayMap;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListViewModel;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarViewModel;

import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ViewModelFactory implements ViewModelProvider.Factory {
  private final ArrayMap<Class, Callable<? extends ViewModel>> creators;

  @Inject
  public ViewModelFactory() {
    creators = new ArrayMap<>();
    // Requires MyApplication's component to exist before this factory is constructed; the
    // subcomponent is fetched once and shared by both creators.
    ViewModelSubcomponent vm = MyApplication.instance().component().viewModelSubcomponent();
    creators.put(SessionListViewModel.class, vm::sessionListViewModel);
    creators.put(SelectCarViewModel.class, vm::selectCarViewModel);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass) {
    Callable<? extends ViewModel> creator = creators.get(modelClass);
    if (creator == null) {
      // fall back to the first registered subclass of the requested type
      for (Map.Entry<Class, Callable<? extends ViewModel>> entry : creators.entrySet()) {
        // For example, a request for ViewModel.class has no exact key and matches whichever entry
        // the map yields first.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          creator = entry.getValue();
          break;
        }
      }
    }
    if (creator == null) {
      throw new IllegalArgumentException("Unknown model class " + modelClass);
    }
    try {
      return (T) creator.call();
    } catch (Exception e) {
      // Callable.call may throw checked exceptions, which create cannot declare, so they are
      // rethrown unchecked.
      throw new RuntimeException(e);
    }
  }
}
