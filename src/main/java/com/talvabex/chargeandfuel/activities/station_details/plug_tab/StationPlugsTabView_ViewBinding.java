/*
 * Connects a StationPlugsTabView to its layout. It looks up seven views by id into the target's
 * fields and attaches click listeners that call the target's request-availability, send-feedback
 * and availability-info handlers. The three clicked views are kept in view2131230784,
 * view2131230788 and view2131230789, so that unbind can remove their listeners later. Every lookup
 * is required, so a missing id or a view of the wrong class fails construction, and the message
 * names the quoted field or method.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class StationPlugsTabView_ViewBinding implements Unbinder {
  private StationPlugsTabView target;

  private View view2131230784;

  private View view2131230788;

  private View view2131230789;

  @UiThread
  public StationPlugsTabView_ViewBinding(StationPlugsTabView target) {
    this(target, target);
  }

  @UiThread
  public StationPlugsTabView_ViewBinding(final StationPlugsTabView target, View source) {
    this.target = target;

    // view is reused for each clickable lookup before being stored in its own field.
    View view;
    target.stationDetailsWarningContainer = Utils.findRequiredView(source, R.id.station_details_warning_container, "field 'stationDetailsWarningContainer'");
    target.stationDetailsWarningText = Utils.findRequiredViewAsType(source, R.id.station_details_warning_text, "field 'stationDetailsWarningText'", TextView.class);
    target.iconOutOfOrder = Utils.findRequiredView(source, R.id.icon_out_of_order, "field 'iconOutOfOrder'");
    target.iconThirdPartyDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_direct_pay, "field 'iconThirdPartyDirectPay'");
    target.iconThirdPartyNoDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_no_direct_pay, "field 'iconThirdPartyNoDirectPay'");
    target.sessionRequestAvailabilityContainer = Utils.findRequiredView(source, R.id.sessionRequestAvailabilityContainer, "field 'sessionRequestAvailabilityContainer'");
    // buttonRequestAvailability is both a field and a click target, so it is found once as a plain
    // View and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.buttonRequestAvailability, "field 'buttonRequestAvailability' and method 'onButtonRequestAvailabilityClick'");
    target.buttonRequestAvailability = Utils.castView(view, R.id.buttonRequestAvailability, "field 'buttonRequestAvailability'", TextView.class);
    view2131230788 = view;
    // Each listener extends DebouncingOnClickListener and forwards doClick to the target's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRequestAvailabilityClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_feedback, "method 'onSendFeedbackClick'");
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRequestAvailabilityInfo, "method 'onButtonRequestAvailabilityInfoClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRequestAvailabilityInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationPlugsTabView target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationDetailsWarningContainer = null;
    target.stationDetailsWarningText = null;
    target.iconOutOfOrder = null;
    target.iconThirdPartyDirectPay = null;
    target.iconThirdPartyNoDirectPay = null;
    target.sessionRequestAvailabilityContainer = null;
    target.buttonRequestAvailability = null;

    // Removing the listeners means the kept views no longer call into the target after unbind.
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
