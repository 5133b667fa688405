/*
 * Fills RatingDialog's five view fields from an inflated view and clears them again. The
 * constructor looks each id up with Utils.findRequiredViewAsType, which fails when a view is
 * missing or has another type. unbind can succeed only once, because it clears target.
 */
package com.talvabex.chargeandfuel.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class RatingDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null means the bindings were already cleared.
   */
  private RatingDialog target;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.rate_title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.rate_message, "field 'message'", TextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.rate_positive_button, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.rate_negative_button, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    // A second call to unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the dialog from holding on to the released views.
    target.ratingBar = null;
    target.title = null;
    target.message = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
