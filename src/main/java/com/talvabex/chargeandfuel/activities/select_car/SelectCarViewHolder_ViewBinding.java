/*
 * Butter Knife binding that fills four views of a car list row into a SelectCarViewHolder's fields
 * when it is constructed. unbind nulls those fields again so the holder no longer holds the view
 * hierarchy.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class SelectCarViewHolder_ViewBinding implements Unbinder {
  private SelectCarViewHolder target;

  @UiThread
  public SelectCarViewHolder_ViewBinding(SelectCarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has another type, so the row layout must contain all four ids.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.itemCarCheckBox, "field 'checkBox'", AppCompatCheckBox.class);
    target.photo = Utils.findRequiredViewAsType(source, R.id.itemCarPhoto, "field 'photo'", ImageView.class);
    target.battery = Utils.findRequiredViewAsType(source, R.id.itemCarBattery, "field 'battery'", TextView.class);
    target.range = Utils.findRequiredViewAsType(source, R.id.itemCarRange, "field 'range'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.photo = null;
    target.battery = null;
    target.range = null;
  }
}
