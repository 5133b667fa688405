/*
 * Looks up each child view of a station list row by id and stores it in the matching field of a
 * StationListAdapter.ViewHolder, then clears those fields again when unbind is called. The
 * constructor does every lookup at once, so a missing id or a view of the wrong type fails while
 * the row is being built, not later during a bind. Each instance can be unbound only once, because
 * unbind nulls its own target reference and a later call finds nothing to clear.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class StationListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null after unbind, which is what marks this binding
   * as spent.
   */
  private StationListAdapter.ViewHolder target;

  @UiThread
  public StationListAdapter$ViewHolder_ViewBinding(StationListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The typed lookups cast to ImageView or TextView, while the last five rows below use the
    // untyped lookup because the holder declares those fields as plain View.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconAc = Utils.findRequiredViewAsType(source, R.id.icon_ac, "field 'iconAc'", ImageView.class);
    target.iconDc = Utils.findRequiredViewAsType(source, R.id.icon_dc, "field 'iconDc'", ImageView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.iconOutOfOrder = Utils.findRequiredView(source, R.id.icon_out_of_order, "field 'iconOutOfOrder'");
    target.iconThirdPartyDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_direct_pay, "field 'iconThirdPartyDirectPay'");
    target.iconThirdPartyNoDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_no_direct_pay, "field 'iconThirdPartyNoDirectPay'");
    target.iconFavorite = Utils.findRequiredView(source, R.id.icon_star_favorite, "field 'iconFavorite'");
    target.indicator = Utils.findRequiredView(source, R.id.indicator_view, "field 'indicator'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StationListAdapter.ViewHolder target = this.target;
    // A second unbind ends here, because the first one already set the reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the holder keeps no views once it is
    // unbound.
    target.icon = null;
    target.iconAc = null;
    target.iconDc = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.distance = null;
    target.iconOutOfOrder = null;
    target.iconThirdPartyDirectPay = null;
    target.iconThirdPartyNoDirectPay = null;
    target.iconFavorite = null;
    target.indicator = null;
  }
}
