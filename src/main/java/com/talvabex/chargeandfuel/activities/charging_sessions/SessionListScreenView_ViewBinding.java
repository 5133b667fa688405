/*
 * Finds the screen view's five child views by id inside a source view and stores them in its
 * fields; `unbind` clears them again. Lookups are required, so a missing id or a mismatched view
 * class stops construction with an error naming the field. The binding holds its target until
 * `unbind` and rejects a second `unbind`.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class SessionListScreenView_ViewBinding implements Unbinder {
  private SessionListScreenView target;

  @UiThread
  public SessionListScreenView_ViewBinding(SessionListScreenView target) {
    // The one-argument form searches the view's own hierarchy, which is the case when the view
    // binds itself in `onFinishInflate`.
    this(target, target);
  }

  @UiThread
  public SessionListScreenView_ViewBinding(SessionListScreenView target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.warningText = Utils.findRequiredViewAsType(source, R.id.warning, "field 'warningText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.noContentWarning = Utils.findRequiredViewAsType(source, R.id.no_sessions_text, "field 'noContentWarning'", TextView.class);
    // The container only has its visibility changed, so it is looked up as a plain `View` without
    // a class check.
    target.warningContainer = Utils.findRequiredView(source, R.id.no_station_warning_container, "field 'warningContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SessionListScreenView target = this.target;
    // The target is cleared first, so a repeated `unbind` finds null and throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.warningText = null;
    target.recyclerView = null;
    target.noContentWarning = null;
    target.warningContainer = null;
  }
}
