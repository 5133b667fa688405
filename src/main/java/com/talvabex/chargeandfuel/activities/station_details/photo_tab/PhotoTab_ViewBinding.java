/*
 * Finds PhotoTab's RecyclerView and no-photos TextView by id and stores them in its fields, then
 * nulls those fields on unbind. findRequiredViewAsType throws if an id is missing or points to a
 * view of another type. unbind works once; a second call throws IllegalStateException.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class PhotoTab_ViewBinding implements Unbinder {
  private PhotoTab target;

  @UiThread
  public PhotoTab_ViewBinding(PhotoTab target) {
    // With one argument, the PhotoTab itself serves as the root searched for both ids.
    this(target, target);
  }

  @UiThread
  public PhotoTab_ViewBinding(PhotoTab target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.noPhotosText = Utils.findRequiredViewAsType(source, R.id.text_no_photos, "field 'noPhotosText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoTab target = this.target;
    // Clearing target first makes any repeated unbind fail here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noPhotosText = null;
  }
}
