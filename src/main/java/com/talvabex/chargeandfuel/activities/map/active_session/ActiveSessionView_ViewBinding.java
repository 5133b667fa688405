/*
 * Finds each child view of the active-session card by id, stores it in the matching field, and
 * wires both buttons to the view's click handlers. unbind clears every field and listener in
 * reverse. Each lookup is required, so a missing id or wrong type fails during construction with
 * the quoted field description.
 */
package com.talvabex.chargeandfuel.activities.map.active_session;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class ActiveSessionView_ViewBinding implements Unbinder {
  private ActiveSessionView target;

  private View buttonNavigateView;

  private View buttonDetailsView;

  @UiThread
  public ActiveSessionView_ViewBinding(ActiveSessionView target) {
    // The target itself is the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public ActiveSessionView_ViewBinding(final ActiveSessionView target, View source) {
    this.target = target;

    View view;
    target.noActiveSessionsText = Utils.findRequiredViewAsType(source, R.id.current_active_session_empty_text, "field 'noActiveSessionsText'", TextView.class);
    target.activeSessionInfoContainer = Utils.findRequiredView(source, R.id.active_session_info_container, "field 'activeSessionInfoContainer'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.addressLine1 = Utils.findRequiredViewAsType(source, R.id.address_line_1, "field 'addressLine1'", TextView.class);
    target.addressLine2 = Utils.findRequiredViewAsType(source, R.id.address_line_2, "field 'addressLine2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.current_active_session_button_navigate, "field 'buttonNavigate' and method 'activeSessionNavigateClick'");
    target.buttonNavigate = Utils.castView(view, R.id.current_active_session_button_navigate, "field 'buttonNavigate'", Button.class);
    // Kept so unbind can remove the listener after the target field is cleared.
    buttonNavigateView = view;
    // The debouncing listener ignores a second quick tap, so one press triggers one navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSessionNavigateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_active_session_button_details, "field 'buttonDetails' and method 'activeSessionDetailsClick'");
    target.buttonDetails = Utils.castView(view, R.id.current_active_session_button_details, "field 'buttonDetails'", Button.class);
    // Kept for the same reason as the navigate button, so unbind can reach this listener.
    buttonDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activeSessionDetailsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSessionView target = this.target;
    // A second unbind throws instead of failing on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noActiveSessionsText = null;
    target.activeSessionInfoContainer = null;
    target.icon = null;
    target.addressLine1 = null;
    target.addressLine2 = null;
    target.buttonNavigate = null;
    target.buttonDetails = null;

    // Removing the listeners drops the anonymous classes' references to the old target.
    buttonNavigateView.setOnClickListener(null);
    buttonNavigateView = null;
    buttonDetailsView.setOnClickListener(null);
    buttonDetailsView = null;
  }
}
