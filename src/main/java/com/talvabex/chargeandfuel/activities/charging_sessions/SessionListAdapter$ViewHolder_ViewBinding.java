/*
 * Finds each view of a session list row inside the given source view and stores it in the matching
 * `ViewHolder` field; `unbind` later clears those fields. Every lookup is required: a missing id
 * or a view of the wrong class stops construction with an error naming the field. The binding
 * keeps a reference to its target only until `unbind`, and a second `unbind` is rejected.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class SessionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SessionListAdapter.ViewHolder target;

  @UiThread
  public SessionListAdapter$ViewHolder_ViewBinding(SessionListAdapter.ViewHolder target,
      View source) {
    // Kept so that `unbind` can reach the same holder and so that unbinding twice can be detected.
    this.target = target;

    // The quoted field name only appears in the error text when the id is absent from the row
    // layout or the view is not an `ImageView`.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconRunning = Utils.findRequiredViewAsType(source, R.id.icon_running, "field 'iconRunning'", ImageView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.iconAC = Utils.findRequiredViewAsType(source, R.id.icon_ac, "field 'iconAC'", ImageView.class);
    target.iconDC = Utils.findRequiredViewAsType(source, R.id.icon_dc, "field 'iconDC'", ImageView.class);
    // The two containers are typed as plain `View`, so no class check is made; only their
    // visibility is changed during binding.
    target.durationContainer = Utils.findRequiredView(source, R.id.duration_container, "field 'durationContainer'");
    target.priceContainer = Utils.findRequiredView(source, R.id.price_container, "field 'priceContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later call finds it null and throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.icon = null;
    target.iconRunning = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.price = null;
    target.duration = null;
    target.date = null;
    target.iconAC = null;
    target.iconDC = null;
    target.durationContainer = null;
    target.priceContainer = null;
  }
}
