/*
 * Wires SessionScreenView's child views and tap handlers, and undoes that wiring.
 * ButterKnife.bind(this) in onFinishInflate leads to the one-argument constructor, which uses the
 * view itself as the root for every lookup. Each lookup is required, so a missing id or a wrong
 * view type fails at bind time with a message that names the field or method. Three views get
 * debounced click listeners that call the view's handler methods. Those views are kept in fields
 * so that unbind can remove the listeners after clearing every bound field. unbind may run only
 * once for each binding.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class SessionScreenView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here also marks the bindings as already cleared.
   */
  private SessionScreenView target;

  /**
   * Keeps the start button so unbind can remove its listener; the two fields below do the same for
   * the availability request button and its info button.
   */
  private View view2131230794;

  private View view2131230788;

  private View view2131230789;

  @UiThread
  public SessionScreenView_ViewBinding(SessionScreenView target) {
    // The view is both the object that receives the fields and the root that is searched.
    this(target, target);
  }

  @UiThread
  public SessionScreenView_ViewBinding(final SessionScreenView target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sessionRequestAvailabilityContainer = Utils.findRequiredView(source, R.id.sessionRequestAvailabilityContainer, "field 'sessionRequestAvailabilityContainer'");
    target.iconPlugType = Utils.findRequiredViewAsType(source, R.id.icon_plug_type, "field 'iconPlugType'", ImageView.class);
    target.iconPlugType2 = Utils.findRequiredViewAsType(source, R.id.icon_plug_type_2, "field 'iconPlugType2'", ImageView.class);
    target.iconCurrentType = Utils.findRequiredViewAsType(source, R.id.icon_current_type, "field 'iconCurrentType'", ImageView.class);
    target.plugTypeTitle = Utils.findRequiredViewAsType(source, R.id.plug_title, "field 'plugTypeTitle'", TextView.class);
    target.plugMaxPower = Utils.findRequiredViewAsType(source, R.id.plug_max_power, "field 'plugMaxPower'", TextView.class);
    target.sessionCarStationMaxChargingPower = Utils.findRequiredViewAsType(source, R.id.sessionCarStationMaxChargingPower, "field 'sessionCarStationMaxChargingPower'", TextView.class);
    target.sessionCarStationMaxChargingPowerInfo = Utils.findRequiredViewAsType(source, R.id.sessionCarStationMaxChargingPowerInfo, "field 'sessionCarStationMaxChargingPowerInfo'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'textTime'", TextView.class);
    target.textPriceFirst = Utils.findRequiredViewAsType(source, R.id.price_first, "field 'textPriceFirst'", TextView.class);
    target.textPriceSecond = Utils.findRequiredViewAsType(source, R.id.price_second, "field 'textPriceSecond'", TextView.class);
    // One lookup serves two uses, the btnCharge field and the click handler, and the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.button_start_charging, "field 'btnCharge' and method 'onButtonClick'");
    target.btnCharge = Utils.castView(view, R.id.button_start_charging, "field 'btnCharge'", Button.class);
    view2131230794 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // reaches onButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonRequestAvailability, "field 'buttonRequestAvailability' and method 'onButtonRequestAvailabilityClick'");
    target.buttonRequestAvailability = Utils.castView(view, R.id.buttonRequestAvailability, "field 'buttonRequestAvailability'", TextView.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRequestAvailabilityClick();
      }
    });
    target.chademoWarningMessage = Utils.findRequiredView(source, R.id.session_chademo_warning, "field 'chademoWarningMessage'");
    target.costsInfo = Utils.findRequiredViewAsType(source, R.id.costs_info, "field 'costsInfo'", TextView.class);
    // The info button has no field; it is looked up only to attach its listener.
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
    SessionScreenView target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sessionRequestAvailabilityContainer = null;
    target.iconPlugType = null;
    target.iconPlugType2 = null;
    target.iconCurrentType = null;
    target.plugTypeTitle = null;
    target.plugMaxPower = null;
    target.sessionCarStationMaxChargingPower = null;
    target.sessionCarStationMaxChargingPowerInfo = null;
    target.headerImage = null;
    target.textTime = null;
    target.textPriceFirst = null;
    target.textPriceSecond = null;
    target.btnCharge = null;
    target.buttonRequestAvailability = null;
    target.chademoWarningMessage = null;
    target.costsInfo = null;

    // Removing the listeners stops the views from calling back into a screen whose fields have
    // been cleared.
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
  }
}
