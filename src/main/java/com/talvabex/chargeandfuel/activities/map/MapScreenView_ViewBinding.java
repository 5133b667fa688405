/*
 * Connects a MapScreenView to the views of its layout. The two-argument constructor looks up each
 * view by resource id under a source root and stores it in the matching field of the target. For
 * clickable controls it also installs a debounced listener that forwards the click to a method of
 * the target. unbind reverses all of this: it nulls every target field and detaches every
 * listener, and it may run only once per binding. Every lookup here is a required one, so the
 * layout must already contain each id when the constructor runs.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talvabex.chargeandfuel.R;

public class MapScreenView_ViewBinding implements Unbinder {
  /**
   * The bound object; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private MapScreenView target;

  /**
   * Each clickable view is kept here, apart from the target's fields, so unbind can remove its
   * listener. Three of them (location, details, navigate) have no field on the target at all.
   */
  private View clearButtonView;

  private View mapTypeButtonView;

  private View zoomOutButtonView;

  private View arrowLeftView;

  private View arrowRightView;

  private View backToMyLocationView;

  private View detailsButtonView;

  private View navigateButtonView;

  /**
   * Uses the target itself as the search root, so MapScreenView must be a View whose own hierarchy
   * contains every id looked up below.
   */
  @UiThread
  public MapScreenView_ViewBinding(MapScreenView target) {
    this(target, target);
  }

  @UiThread
  public MapScreenView_ViewBinding(final MapScreenView target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener: the view is first found untyped, then cast
    // into the target field, then kept in a member field for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarAutocompletePlaces = Utils.findRequiredViewAsType(source, R.id.autocomplete_places, "field 'toolbarAutocompletePlaces'", AppCompatAutoCompleteTextView.class);
    // The quoted description names both the field and the method, so a missing id or a wrong view
    // type produces an error that says what was being bound.
    view = Utils.findRequiredView(source, R.id.map_toolbar_clear_button, "field 'toolbarAutocompleteClearButton' and method 'onSearchClear'");
    target.toolbarAutocompleteClearButton = Utils.castView(view, R.id.map_toolbar_clear_button, "field 'toolbarAutocompleteClearButton'", ImageView.class);
    clearButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. doClick ignores the clicked view and
    // only calls the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClear();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.map_navigation_view, "field 'navigationView'", NavigationView.class);
    view = Utils.findRequiredView(source, R.id.map_type_control, "field 'mapTypeControl' and method 'toggleMapType'");
    target.mapTypeControl = Utils.castView(view, R.id.map_type_control, "field 'mapTypeControl'", ImageButton.class);
    mapTypeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleMapType();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoomOutToClosestPoi, "field 'zoomOutToClosestPoiControl' and method 'onZoomOutToClosestPoiClick'");
    target.zoomOutToClosestPoiControl = Utils.castView(view, R.id.zoomOutToClosestPoi, "field 'zoomOutToClosestPoiControl'", ImageButton.class);
    zoomOutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOutToClosestPoiClick();
      }
    });
    // Bound as a plain View with no cast, so any view type is accepted for this id. The same holds
    // for iconOutOfOrder, the third-party icons, the AC/DC containers, the loading widget and the
    // POI sheet.
    target.zoomOutToClosestPoiHint = Utils.findRequiredView(source, R.id.zoomOutToClosestPoiHint, "field 'zoomOutToClosestPoiHint'");
    target.mapScaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'mapScaleView'", MapScaleView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.info_window_street_text, "field 'street'", TextView.class);
    target.street2 = Utils.findRequiredViewAsType(source, R.id.info_window_street_text2, "field 'street2'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceText'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.iconAC = Utils.findRequiredViewAsType(source, R.id.icon_ac, "field 'iconAC'", ImageView.class);
    target.iconDC = Utils.findRequiredViewAsType(source, R.id.icon_dc, "field 'iconDC'", ImageView.class);
    target.iconOutOfOrder = Utils.findRequiredView(source, R.id.icon_out_of_order, "field 'iconOutOfOrder'");
    target.iconThirdPartyDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_direct_pay, "field 'iconThirdPartyDirectPay'");
    target.iconThirdPartyNoDirectPay = Utils.findRequiredView(source, R.id.icon_third_party_no_direct_pay, "field 'iconThirdPartyNoDirectPay'");
    view = Utils.findRequiredView(source, R.id.info_window_arrow_image_left, "field 'arrowLeft' and method 'bottomSheetPoiPreviousClicked'");
    target.arrowLeft = Utils.castView(view, R.id.info_window_arrow_image_left, "field 'arrowLeft'", ImageView.class);
    arrowLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomSheetPoiPreviousClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_window_arrow_image_right, "field 'arrowRight' and method 'bottomSheetPoiNextClicked'");
    target.arrowRight = Utils.castView(view, R.id.info_window_arrow_image_right, "field 'arrowRight'", ImageView.class);
    arrowRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomSheetPoiNextClicked();
      }
    });
    target.poiBottomSheetInfoContainerAC = Utils.findRequiredView(source, R.id.poiBottomSheetInfoContainerAC, "field 'poiBottomSheetInfoContainerAC'");
    target.poiBottomSheetInfoContainerDC = Utils.findRequiredView(source, R.id.poiBottomSheetInfoContainerDC, "field 'poiBottomSheetInfoContainerDC'");
    target.poiBottomSheetInfoPlugsFreeAC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsFreeAC, "field 'poiBottomSheetInfoPlugsFreeAC'", TextView.class);
    target.poiBottomSheetInfoPlugsOccupiedAC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsOccupiedAC, "field 'poiBottomSheetInfoPlugsOccupiedAC'", TextView.class);
    target.poiBottomSheetInfoPlugsUnknownAC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsUnknownAC, "field 'poiBottomSheetInfoPlugsUnknownAC'", TextView.class);
    target.poiBottomSheetInfoPlugsFreeDC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsFreeDC, "field 'poiBottomSheetInfoPlugsFreeDC'", TextView.class);
    target.poiBottomSheetInfoPlugsOccupiedDC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsOccupiedDC, "field 'poiBottomSheetInfoPlugsOccupiedDC'", TextView.class);
    target.poiBottomSheetInfoPlugsUnknownDC = Utils.findRequiredViewAsType(source, R.id.poiBottomSheetInfoPlugsUnknownDC, "field 'poiBottomSheetInfoPlugsUnknownDC'", TextView.class);
    target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_main_tabs, "field 'mainTabLayout'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_main_viewpager, "field 'mainViewPager'", ViewPager.class);
    target.mapLoadingWidget = Utils.findRequiredView(source, R.id.map_loading_widget, "field 'mapLoadingWidget'");
    target.poiInfoBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet_poi_info, "field 'poiInfoBottomSheet'");
    target.mainBottomSheet = Utils.findRequiredViewAsType(source, R.id.sliding_layout_main, "field 'mainBottomSheet'", SlidingUpPanelLayout.class);
    // From here on only methods are bound. These views are kept solely in this binding's fields,
    // so the target never holds them.
    view = Utils.findRequiredView(source, R.id.back_to_my_location, "method 'backToMyLocationSearchButtonClicked'");
    backToMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMyLocationSearchButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_btn_details, "method 'openPoiDetails'");
    detailsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPoiDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_btn_navigate, "method 'onNavigateToPoiClick'");
    navigateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateToPoiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapScreenView target = this.target;
    // target is copied to a local and the field cleared before anything else, so a repeated call
    // hits this check and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views, so any use of them after
    // unbind fails with a NullPointerException.
    target.toolbar = null;
    target.toolbarAutocompletePlaces = null;
    target.toolbarAutocompleteClearButton = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.mapTypeControl = null;
    target.zoomOutToClosestPoiControl = null;
    target.zoomOutToClosestPoiHint = null;
    target.mapScaleView = null;
    target.street = null;
    target.street2 = null;
    target.distanceText = null;
    target.icon = null;
    target.iconAC = null;
    target.iconDC = null;
    target.iconOutOfOrder = null;
    target.iconThirdPartyDirectPay = null;
    target.iconThirdPartyNoDirectPay = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.poiBottomSheetInfoContainerAC = null;
    target.poiBottomSheetInfoContainerDC = null;
    target.poiBottomSheetInfoPlugsFreeAC = null;
    target.poiBottomSheetInfoPlugsOccupiedAC = null;
    target.poiBottomSheetInfoPlugsUnknownAC = null;
    target.poiBottomSheetInfoPlugsFreeDC = null;
    target.poiBottomSheetInfoPlugsOccupiedDC = null;
    target.poiBottomSheetInfoPlugsUnknownDC = null;
    target.mainTabLayout = null;
    target.mainViewPager = null;
    target.mapLoadingWidget = null;
    target.poiInfoBottomSheet = null;
    target.mainBottomSheet = null;

    // Each listener captures target. Removing the listener stops the view from keeping the
    // MapScreenView reachable and stops later clicks from reaching an unbound target. No null
    // check is needed, since a binding exists only if its constructor set all eight views.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    mapTypeButtonView.setOnClickListener(null);
    mapTypeButtonView = null;
    zoomOutButtonView.setOnClickListener(null);
    zoomOutButtonView = null;
    arrowLeftView.setOnClickListener(null);
    arrowLeftView = null;
    arrowRightView.setOnClickListener(null);
    arrowRightView = null;
    backToMyLocationView.setOnClickListener(null);
    backToMyLocationView = null;
    detailsButtonView.setOnClickListener(null);
    detailsButtonView = null;
    navigateButtonView.setOnClickListener(null);
    navigateButtonView = null;
  }
}
