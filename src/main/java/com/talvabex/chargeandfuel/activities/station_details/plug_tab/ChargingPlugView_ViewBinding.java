/*
 * Looks up the six child views of a ChargingPlugView by id and assigns them to its fields, then
 * sets those fields back to null on unbind. Every lookup is required, so a missing id or a view of
 * the wrong class makes construction fail, and the message names the quoted field. The
 * one-argument constructor searches inside the target view itself.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class ChargingPlugView_ViewBinding implements Unbinder {
  private ChargingPlugView target;

  @UiThread
  public ChargingPlugView_ViewBinding(ChargingPlugView target) {
    this(target, target);
  }

  @UiThread
  public ChargingPlugView_ViewBinding(ChargingPlugView target, View source) {
    this.target = target;

    target.iconPlugType = Utils.findRequiredViewAsType(source, R.id.ic_plug_type, "field 'iconPlugType'", ImageView.class);
    target.iconPlugType2 = Utils.findRequiredViewAsType(source, R.id.ic_plug_type_2, "field 'iconPlugType2'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon_2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon_3, "field 'icon3'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargingPlugView target = this.target;
    // unbind works once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconPlugType = null;
    target.iconPlugType2 = null;
    target.name = null;
    target.icon2 = null;
    target.icon3 = null;
    target.status = null;
  }
}
