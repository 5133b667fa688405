/*
 * Connects LegalScreenView to its layout. The constructor finds the toolbar and five buttons in
 * the source view, keeps each button in its own field, and routes clicks through
 * DebouncingOnClickListener to the matching handler on the target. unbind reverses this by
 * clearing the toolbar field and each listener, and it may be called only once.
 */
package com.talvabex.chargeandfuel.activities.legal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class LegalScreenView_ViewBinding implements Unbinder {
  private LegalScreenView target;

  private View view2131230778;

  private View view2131230779;

  private View view2131230780;

  private View view2131230781;

  private View view2131230786;

  @UiThread
  public LegalScreenView_ViewBinding(LegalScreenView target) {
    // Using the target as its own source means the views are searched for among the
    // LegalScreenView's own children.
    this(target, target);
  }

  @UiThread
  public LegalScreenView_ViewBinding(final LegalScreenView target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw an exception whose message names the field or method when an ID
    // is not in the layout, so a layout that drops one of these views fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_data_privacy, "method 'onDataPrivacyClick'");
    view2131230778 = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset runs,
    // so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDataPrivacyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_google_analytics, "method 'onGoogleAnalyticsClick'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleAnalyticsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_impressum, "method 'onImpressumClick'");
    view2131230780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImpressumClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_licenses, "method 'onLicensesClick'");
    view2131230781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLicensesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_termns_and_conditions, "method 'onTermsAndConditionsClick'");
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalScreenView target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the teardown marks the binding as cleared even if a later
    // step fails.
    this.target = null;

    target.toolbar = null;

    // Each listener is removed before its field is nulled, so the buttons no longer hold anonymous
    // listeners that reference the target.
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230780.setOnClickListener(null);
    view2131230780 = null;
    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
  }
}
