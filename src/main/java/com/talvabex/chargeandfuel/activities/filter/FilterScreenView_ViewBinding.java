/*
 * Sets FilterScreenView's toolbar and eight container fields to the child views with the matching
 * ids, and sets them back to null on unbind. The one-argument constructor uses the target view
 * itself as the root of the search. Both constructors are marked for the UI thread.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvabex.chargeandfuel.R;

public class FilterScreenView_ViewBinding implements Unbinder {

    private FilterScreenView target;

    @UiThread
    public FilterScreenView_ViewBinding(FilterScreenView target) {
        this(target, target);
    }

    @UiThread
    public FilterScreenView_ViewBinding(FilterScreenView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // quoted field description names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.plugTypesContainer =
            Utils.findRequiredViewAsType(source, R.id.container_plug_type, "field 'plugTypesContainer'", LinearLayout.class);
        target.chargeRateContainer =
            Utils.findRequiredViewAsType(source, R.id.container_charge_rate, "field 'chargeRateContainer'", LinearLayout.class);
        target.availabilityContainer =
            Utils.findRequiredViewAsType(source, R.id.container_availability, "field 'availabilityContainer'", LinearLayout.class);
        target.favoritesContainer =
            Utils.findRequiredViewAsType(source, R.id.container_favorites, "field 'favoritesContainer'", LinearLayout.class);
        target.providerContainer =
            Utils.findRequiredViewAsType(source, R.id.container_provider, "field 'providerContainer'", LinearLayout.class);
        target.fairModeContainer =
            Utils.findRequiredViewAsType(source, R.id.container_fair_mode, "field 'fairModeContainer'", LinearLayout.class);
        target.accessibilityContainer =
            Utils.findRequiredViewAsType(source, R.id.container_accessibility, "field 'accessibilityContainer'", LinearLayout.class);
        target.parkingTypeContainer =
            Utils.findRequiredViewAsType(source, R.id.container_parking_type, "field 'parkingTypeContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is set to null before the fields are cleared, so a second unbind throws
        // instead of running again. After unbind, the view's bound fields are null, so initData
        // and initToolbar depend on binding having happened and not been undone.
        FilterScreenView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.plugTypesContainer = null;
        target.chargeRateContainer = null;
        target.availabilityContainer = null;
        target.favoritesContainer = null;
        target.providerContainer = null;
        target.fairModeContainer = null;
        target.accessibilityContainer = null;
        target.parkingTypeContainer = null;
    }
}
