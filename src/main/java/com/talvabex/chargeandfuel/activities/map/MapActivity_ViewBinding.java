/*
 * Looks up the view with id map_screen, stores it in MapActivity's mapScreenView, and clears that
 * field again on unbind(). The lookup happens in the constructor, so the activity's content must
 * already be set by then.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.mapScreenView = Utils.findRequiredViewAsType(source, R.id.map_screen, "field 'mapScreenView'", MapScreenView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapActivity target = this.target;
    // A second unbind() throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapScreenView = null;
  }
}
