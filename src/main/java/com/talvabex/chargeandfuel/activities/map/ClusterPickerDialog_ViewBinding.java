/*
 * Connects ClusterPickerDialog to its layout. The constructor assigns recyclerView and attaches
 * the OK button click to onOkClick, and unbind releases both references.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class ClusterPickerDialog_ViewBinding implements Unbinder {
  private ClusterPickerDialog target;

  private View view2131230970;

  @UiThread
  public ClusterPickerDialog_ViewBinding(final ClusterPickerDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the view, and its message names the field or
    // method it was meant for.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClick'");
    view2131230970 = view;
    // The debouncing listener drops clicks that arrive in rapid succession, so one tap cannot run
    // onOkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClusterPickerDialog target = this.target;
    // Unbinding works only once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops the button from keeping the dialog reachable after unbind.
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
  }
}
