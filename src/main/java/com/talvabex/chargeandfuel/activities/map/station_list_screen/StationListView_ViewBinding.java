/*
 * Finds the RecyclerView and the empty-state TextView inside a StationListView by id and stores
 * them in its fields, then clears them on unbind. The single-argument constructor searches the
 * view's own hierarchy. A missing or mistyped view fails at construction, and unbind works only
 * once per instance.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class StationListView_ViewBinding implements Unbinder {
  private StationListView target;

  @UiThread
  public StationListView_ViewBinding(StationListView target) {
    // The view is both target and source, because StationListView inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public StationListView_ViewBinding(StationListView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noStationsText = Utils.findRequiredViewAsType(source, R.id.no_stations_text, "field 'noStationsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationListView target = this.target;
    // A second unbind ends here, since the first one already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noStationsText = null;
  }
}
