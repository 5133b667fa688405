/*
 * Connects an AgbView to its layout by looking up the required WebView and wiring the accept and
 * reject buttons to the view's click methods, and undoes all of it in unbind. A missing id makes
 * the constructor throw IllegalStateException naming the field or method.
 */
package com.talvabex.chargeandfuel.activities.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class AgbView_ViewBinding implements Unbinder {
    private AgbView target;

    private View view7f080006;
    private View view7f080125;

    @UiThread
    public AgbView_ViewBinding(AgbView target) {
        // Uses the AgbView itself as the search root, so the ids must be inside its own hierarchy.
        this(target, target);
    }

    @UiThread
    public AgbView_ViewBinding(final AgbView target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.accept_agb_button, "method 'onAcceptClick'");
        view7f080006 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
        // onAcceptClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAcceptClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.reject_agb_button, "method 'onRejectClick'");
        view7f080125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRejectClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AgbView target = this.target;
        // Only one unbind is allowed; a second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        view7f080006.setOnClickListener(null);
        view7f080006 = null;
        view7f080125.setOnClickListener(null);
        view7f080125 = null;
    }
}
