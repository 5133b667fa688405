/*
 * Inflation wires the screen once: onFinishInflate binds the views, takes its dependencies from
 * MapActivityComponent and sets up the drawer toggle, the toolbar menu, the two bottom tabs and
 * the hidden station sheet. After that, the presenter drives the view through public methods.
 * These show the station sheet, the loading widget, the zoom-out control, the map type button and
 * the address text. User input travels the other way: click handlers, the menu listener, the
 * autocomplete listeners and the sheet callback each call back into the presenter. The station
 * sheet state is kept in poiInfoBehavior, so the sheet methods work only after onFinishInflate has
 * run outside edit mode. The autocomplete listeners exist only after initAutocompleteAdapter.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.maps.GoogleMap;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.bottomsheet.BottomSheetPagerAdapter;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.PlugsByStatus;
import com.talvabex.chargeandfuel.util.GuiUtils;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import javax.inject.Inject;

/**
 * Map screen: toolbar with place search and menu, drawer, map controls, the station sheet and the
 * tabbed bottom panel. MapActivity hands it to MapScreenPresenter; it forwards clicks there.
 */
public class MapScreenView extends FrameLayout {
    /**
     * Set by component.inject in onFinishInflate and left null in the layout editor; the fields
     * are package-visible so MapScreenView_MembersInjector can write them directly.
     */
    @Inject BaseActivity activity;
    @Inject MapScreenPresenter presenter;
    @Inject Picasso picasso;
    @Inject SettingsManager settingsManager;

    /**
     * ButterKnife.bind fills these in onFinishInflate; each id must exist in the inflated layout
     * with a matching view type.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.autocomplete_places) AppCompatAutoCompleteTextView toolbarAutocompletePlaces;
    @BindView(R.id.map_toolbar_clear_button) ImageView toolbarAutocompleteClearButton;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.map_navigation_view) NavigationView navigationView;
    @BindView(R.id.map_type_control) ImageButton mapTypeControl;
    @BindView(R.id.zoomOutToClosestPoi) ImageButton zoomOutToClosestPoiControl;
    @BindView(R.id.zoomOutToClosestPoiHint) View zoomOutToClosestPoiHint;
    @BindView(R.id.scaleView) MapScaleView mapScaleView;
    @BindView(R.id.info_window_street_text) TextView street;
    @BindView(R.id.info_window_street_text2) TextView street2;
    @BindView(R.id.distance) TextView distanceText;
    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.icon_ac) ImageView iconAC;
    @BindView(R.id.icon_dc) ImageView iconDC;
    @BindView(R.id.icon_out_of_order) View iconOutOfOrder;
    @BindView(R.id.icon_third_party_direct_pay) View iconThirdPartyDirectPay;
    @BindView(R.id.icon_third_party_no_direct_pay) View iconThirdPartyNoDirectPay;
    @BindView(R.id.info_window_arrow_image_left) ImageView arrowLeft;
    @BindView(R.id.info_window_arrow_image_right) ImageView arrowRight;
    @BindView(R.id.poiBottomSheetInfoContainerAC) View poiBottomSheetInfoContainerAC;
    @BindView(R.id.poiBottomSheetInfoContainerDC) View poiBottomSheetInfoContainerDC;
    @BindView(R.id.poiBottomSheetInfoPlugsFreeAC) TextView poiBottomSheetInfoPlugsFreeAC;
    @BindView(R.id.poiBottomSheetInfoPlugsOccupiedAC) TextView poiBottomSheetInfoPlugsOccupiedAC;
    @BindView(R.id.poiBottomSheetInfoPlugsUnknownAC) TextView poiBottomSheetInfoPlugsUnknownAC;
    @BindView(R.id.poiBottomSheetInfoPlugsFreeDC) TextView poiBottomSheetInfoPlugsFreeDC;
    @BindView(R.id.poiBottomSheetInfoPlugsOccupiedDC) TextView poiBottomSheetInfoPlugsOccupiedDC;
    @BindView(R.id.poiBottomSheetInfoPlugsUnknownDC) TextView poiBottomSheetInfoPlugsUnknownDC;
    @BindView(R.id.bottom_sheet_main_tabs) TabLayout mainTabLayout;
    @BindView(R.id.bottom_sheet_main_viewpager) ViewPager mainViewPager;
    @BindView(R.id.map_loading_widget) View mapLoadingWidget;
    @BindView(R.id.bottom_sheet_poi_info) View poiInfoBottomSheet;
    @BindView(R.id.sliding_layout_main) SlidingUpPanelLayout mainBottomSheet;

    /**
     * Null until onFinishInflate, so isPoiInfoBottomSheetShown, isPoiInfoBottomSheetHidden,
     * hidePoiInfoBottomSheet and showBottomSheetPoiInfo would throw a NullPointerException if
     * called earlier.
     */
    private BottomSheetBehavior<View> poiInfoBehavior;
    /**
     * Null until initAutocompleteAdapter; the item-click and touch listeners that read it are
     * installed in the same call, so they never see it null.
     */
    private PlaceAutocompleteAdapter autocompleteAdapter;

    public MapScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding and injection are skipped in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        // Bound before the pager gets its adapter: its pages reuse ids such as icon and distance.
        ButterKnife.bind(this);
        MapActivityComponent component = DaggerService.from(getContext());
        component.inject(this);

        // The toggle ties the toolbar's navigation button to the drawer; syncState draws the icon
        // for the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        toolbar.inflateMenu(R.menu.menu_map);
        // Items of menu_map go to the presenter, which is passed as the toolbar's menu item
        // listener.
        toolbar.setOnMenuItemClickListener(presenter);

        mainViewPager.setAdapter(new BottomSheetPagerAdapter(getContext()));
        mainTabLayout.setupWithViewPager(mainViewPager);
        // setupWithViewPager creates one tab per adapter page, so these two calls need at least
        // two pages; with fewer, getTabAt returns null and the line throws.
        mainTabLayout.getTabAt(0).setText(R.string.map_tab_active_session);
        mainTabLayout.getTabAt(1).setText(R.string.map_tab_station_list);

        // The behavior (UserLockBottomSheetBehavior) comes from the layout; the sheet starts hidden.
        poiInfoBehavior = BottomSheetBehavior.from(poiInfoBottomSheet);
        // Made hideable first so that the sheet can take STATE_HIDDEN on the next line.
        poiInfoBehavior.setHideable(true);
        poiInfoBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        // The callback is attached after the initial hide, so that starting state is never
        // reported to the presenter.
        poiInfoBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only the hidden state is passed on, whether the user swiped the sheet away or
                // hidePoiInfoBottomSheet was called.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    presenter.onBottomSheetHidden();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(navigationView);
    }

    /**
     * Picking a suggestion stores it among the last searches and hands it to the presenter.
     */
    public void initAutocompleteAdapter(GeoDataClient geoDataClient) {
        autocompleteAdapter = new PlaceAutocompleteAdapter(getContext(), geoDataClient, null, null);
        toolbarAutocompletePlaces.setAdapter(autocompleteAdapter);
        toolbarAutocompletePlaces.setOnItemClickListener((parent, view, position, id) -> {
            // The pick is stored among the last searches before the presenter gets it, so the next
            // short-query tap lists it too.
            SearchPrediction prediction = autocompleteAdapter.getItem(position);
            autocompleteAdapter.addLastSearchPrediction(prediction);
            presenter.onPlacePredictionSelected(prediction);
        });
        // A tap on the field before a query is long enough lists the last searches.
        toolbarAutocompletePlaces.setOnTouchListener((v, event) -> {
            // Reacts once per tap, on ACTION_UP, and only while the text is shorter than the
            // threshold; with a threshold of 2 and one character typed, the last searches replace
            // the suggestions.
            if (event.getAction() == MotionEvent.ACTION_UP && toolbarAutocompletePlaces.length() < toolbarAutocompletePlaces.getThreshold()) {
                autocompleteAdapter.showLastSearchesAsResult();
                // With no stored searches, the drop-down stays closed instead of opening empty.
                if (autocompleteAdapter.getCount() > 0) toolbarAutocompletePlaces.showDropDown();
            }
            // Returning false leaves the touch to the field itself, so focus and cursor placement
            // still work.
            return false;
        });
    }

    /**
     * Sets the text without filtering, so no suggestions open.
     */
    public void setAddress(String address) {
        toolbarAutocompletePlaces.setText(address, false);
    }

    public void hideAutocompleteDropDown() {
        toolbarAutocompletePlaces.dismissDropDown();
    }

    public void showNewAppDialog() {
        // Only the positive button has a listener, which calls presenter.downloadNewApp; the
        // negative button gets text alone.
        new SimpleErrorDialog.Builder(getContext().getString(R.string.login_popup_phase1_message))
                .title(getContext().getString(R.string.login_popup_phase1_title))
                .onPositiveListener(getContext().getString(R.string.dialog_button_download), () -> presenter.downloadNewApp())
                .negativeButtonText(getContext().getString(R.string.dialog_button_later))
                .show(getContext());
    }

    /**
     * Fills the station sheet and opens it. The arrow towards an end of the list is hidden there.
     */
    public void showBottomSheetPoiInfo(Poi poi, boolean isFirst, boolean isLast) {
        ChargingColumn column = poi.column();
        street.setText(poi.addressLine1());
        street2.setText(poi.addressLine2());
        distanceText.setText(poi.distanceString());
        // The logo is requested at 96 dp converted to pixels; the placeholder shows until the
        // image arrives.
        picasso.load(column.getLogoURL(GuiUtils.dpToPx(96)))
                .placeholder(R.drawable.ic_provider_unknown)
                .fit()
                .centerInside()
                .into(icon);

        iconAC.setVisibility(column.isAC() ? VISIBLE : GONE);
        iconDC.setVisibility(column.isDC() ? VISIBLE : GONE);
        iconOutOfOrder.setVisibility(column.isTempOutOfOrder() ? VISIBLE : GONE);
        // At most one of the two third-party icons shows, and neither shows for a column that is
        // not third-party.
        iconThirdPartyDirectPay.setVisibility(column.is3rdParty() && column.isDirectPay() ? VISIBLE : GONE);
        iconThirdPartyNoDirectPay.setVisibility(column.is3rdParty() && !column.isDirectPay() ? VISIBLE : GONE);
        // INVISIBLE keeps the arrow's space so the address does not shift; for a single station,
        // isFirst and isLast are both true and both arrows disappear.
        arrowLeft.setVisibility(isFirst ? INVISIBLE : VISIBLE);
        arrowRight.setVisibility(isLast ? INVISIBLE : VISIBLE);

        // A non-AC column passes null, which hides the AC row without reading plugsInAC; the DC
        // row works the same way.
        showPlugs(poiBottomSheetInfoContainerAC, column.isAC() ? column.plugsInAC() : null,
                poiBottomSheetInfoPlugsFreeAC, poiBottomSheetInfoPlugsOccupiedAC, poiBottomSheetInfoPlugsUnknownAC);
        showPlugs(poiBottomSheetInfoContainerDC, column.isDC() ? column.plugsInDC() : null,
                poiBottomSheetInfoPlugsFreeDC, poiBottomSheetInfoPlugsOccupiedDC, poiBottomSheetInfoPlugsUnknownDC);

        // Expanded only after every field is filled, so the sheet never slides in with old data.
        poiInfoBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private static void showPlugs(View container, @Nullable PlugsByStatus plugs, TextView free, TextView occupied, TextView unknown) {
        // The counts go through String.valueOf because setText with an int would be read as a
        // string resource id.
        container.setVisibility(plugs != null ? VISIBLE : GONE);
        if (plugs != null) {
            free.setText(String.valueOf(plugs.numberOfFreePlugs()));
            occupied.setText(String.valueOf(plugs.numberOfOccupiedPlugs()));
            unknown.setText(String.valueOf(plugs.numberOfUnknownPlugs()));
        }
    }

    public boolean isPoiInfoBottomSheetShown() {
        // Only STATE_EXPANDED counts as shown; while dragging, settling or collapsed, this and
        // isPoiInfoBottomSheetHidden both return false.
        return poiInfoBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    public boolean isPoiInfoBottomSheetHidden() {
        return poiInfoBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN;
    }

    public void hidePoiInfoBottomSheet() {
        // Once the sheet settles, the callback from onFinishInflate reports the hide to
        // presenter.onBottomSheetHidden.
        poiInfoBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    public void showLoadingWidget() {
        mapLoadingWidget.setVisibility(VISIBLE);
    }

    public void hideLoadingWidget() {
        mapLoadingWidget.setVisibility(GONE);
    }

    /**
     * The hint next to the control shows until the control is used once.
     */
    public void showZoomOutToClosestPoiControl() {
        zoomOutToClosestPoiControl.setVisibility(VISIBLE);
        zoomOutToClosestPoiHint.setVisibility(settingsManager.shouldShowMapZoomOutFeature() ? VISIBLE : GONE);
    }

    public void hideZoomOutToClosestPoiControl() {
        zoomOutToClosestPoiControl.setVisibility(GONE);
        zoomOutToClosestPoiHint.setVisibility(GONE);
    }

    /**
     * The button is selected while the satellite map shows, and shows the map type a tap switches to.
     */
    public void setupMapTypeControlButton(int mapType) {
        mapTypeControl.setSelected(mapType == GoogleMap.MAP_TYPE_SATELLITE);
        // Any type other than MAP_TYPE_NORMAL, hybrid included, gets the normal-map icon.
        mapTypeControl.setImageResource(mapType == GoogleMap.MAP_TYPE_NORMAL ? R.drawable.ic_map_type_satellite : R.drawable.ic_map_type_normal);
    }

    @OnClick(R.id.map_toolbar_clear_button)
    void onSearchClear() {
        // Only the field is cleared; the presenter is not called.
        toolbarAutocompletePlaces.setText("");
    }

    @OnClick(R.id.map_type_control)
    void toggleMapType() {
        presenter.toggleMapType();
    }

    @OnClick(R.id.zoomOutToClosestPoi)
    void onZoomOutToClosestPoiClick() {
        // The flag is stored and the hint hidden here, because showZoomOutToClosestPoiControl
        // reads the flag only when it is next called.
        settingsManager.setMapZoomOutFeatureShown(true);
        zoomOutToClosestPoiHint.setVisibility(GONE);
        presenter.onZoomOutToClosestPoiClick();
    }

    @OnClick(R.id.info_window_arrow_image_left)
    void bottomSheetPoiPreviousClicked() {
        // The arrows are INVISIBLE at the ends of the list and invisible views get no clicks, so
        // this is not called on the first station.
        presenter.onBottomSheetPreviousPoiClick();
    }

    @OnClick(R.id.info_window_arrow_image_right)
    void bottomSheetPoiNextClicked() {
        presenter.onBottomSheetNextPoiClick();
    }

    /**
     * No field holds this button; ButterKnife looks up the id only to attach the click.
     */
    @OnClick(R.id.back_to_my_location)
    void backToMyLocationSearchButtonClicked() {
        presenter.onMyLocationButtonClick();
    }

    @OnClick(R.id.info_btn_details)
    void openPoiDetails() {
        presenter.openSelectedPoiDetails();
    }

    @OnClick(R.id.info_btn_navigate)
    void onNavigateToPoiClick() {
        presenter.navigateToPoi();
    }
}
