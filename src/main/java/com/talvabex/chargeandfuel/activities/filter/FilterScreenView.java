/*
 * Builds and drives a scrollable screen of checkable filter rows for a station search. After
 * inflation it binds its layout containers and receives an activity, a presenter and a
 * SearchFilterProvider by injection. On each attach it fills the containers with FilterItemView
 * rows from fixed item lists, sets every row's check state from the provider's current search
 * filter, and sets up the toolbar. Plug-type and charge-rate rows are linked through two
 * listeners, so that AC goes with schuko and type_2 and DC goes with ccs and chademo; the other
 * groups use a no-op listener. Reset asks for confirmation, restores the provider's default filter
 * and applies it to the rows.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.filter.di.FilterComponent;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.model.ParkingType;
import com.talvabex.chargeandfuel.util.MenuTintUtils;
import com.talvabex.chargeandfuel.util.ResourceUtil;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import timber.log.Timber;

public class FilterScreenView extends ScrollView {

    @Inject BaseActivity activity;
    @Inject FilterScreenPresenter presenter;
    @Inject SearchFilterProvider searchFilterProvider;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.container_plug_type) LinearLayout plugTypesContainer;
    @BindView(R.id.container_charge_rate) LinearLayout chargeRateContainer;
    @BindView(R.id.container_availability) LinearLayout availabilityContainer;
    @BindView(R.id.container_favorites) LinearLayout favoritesContainer;
    @BindView(R.id.container_provider) LinearLayout providerContainer;
    @BindView(R.id.container_fair_mode) LinearLayout fairModeContainer;
    @BindView(R.id.container_accessibility) LinearLayout accessibilityContainer;
    @BindView(R.id.container_parking_type) LinearLayout parkingTypeContainer;

    /**
     * Plug-type rows, filled in initChargingData and looked up below by the keys "schuko",
     * "type_2", "ccs" and "chademo", so those strings must match the keys given to the
     * FilterItems.
     */
    protected HashMap<String, FilterItemView> plugTypeViewMap;
    /**
     * Charge-rate rows, looked up by "ac" and "dc" in the plug-type handlers.
     */
    protected HashMap<String, FilterItemView> currentTypeViewMap;
    protected HashMap<String, FilterItemView> statusViews;
    /**
     * Holds the favorites, provider, always-open, temporarily-out-of-order and fair-mode rows, so
     * that refreshSelections can match them all against the single otherTypes set; allViews holds
     * these plus the status rows.
     */
    protected HashMap<String, FilterItemView> otherViews;
    protected HashMap<String, FilterItemView> allViews;
    protected HashMap<String, FilterItemView> favoriteViews;
    protected HashMap<String, FilterItemView> providerViews;
    protected HashMap<String, FilterItemView> accessibilityViews;
    protected HashMap<String, FilterItemView> fairModeViews;
    protected HashMap<String, FilterItemView> parkingTypeViews;

    /**
     * These rows sit in accessibilityContainer together with the always-open row but are kept in
     * their own map.
     */
    protected HashMap<String, FilterItemView> tempOutOfOrderViews;

    /**
     * Sends a plug-type change to the handler that keeps its AC or DC row in step; keys outside
     * the four plug types are ignored, and previousChecked is only logged.
     */
    private FilterItemView.OnFilterItemChangedListener plugTypeListener = (key, checked, previousChecked) -> {

        Timber.d("%s %s %s", key, checked, previousChecked);

        switch (key) {

            case "schuko":
                onShukoChanged(checked);
                break;

            case "type_2":
                onTyp2Changed(checked);
                break;

            case "ccs":
                onComboChanged(checked);
                break;

            case "chademo":
                onChademoChanged(checked);
                break;

            default:
                break;
        }
    };

    /**
     * A charge-rate row sets both plug rows of its current type to its own state; for example,
     * checking "dc" checks ccs and chademo, and unchecking "ac" unchecks schuko and type_2.
     */
    private FilterItemView.OnFilterItemChangedListener chargeRateListener = (key, checked, previousChecked) -> {
        Timber.d("%s %s", key, checked);

        if ("ac".equals(key)) {
            plugTypeViewMap.get("schuko").setCheckBox(checked);
            plugTypeViewMap.get("type_2").setCheckBox(checked);
        } else if ("dc".equals(key)) {
            plugTypeViewMap.get("ccs").setCheckBox(checked);
            plugTypeViewMap.get("chademo").setCheckBox(checked);
        }
    };

    public FilterScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Checking schuko always checks "ac", but unchecking it clears "ac" only when type_2 is also
     * off; with type_2 still checked, "ac" stays checked.
     */
    private void onShukoChanged(boolean checked) {
        if (checked) {
            currentTypeViewMap.get("ac").setCheckBox(true);
        } else if (!plugTypeViewMap.get("type_2").isChecked()) {
            currentTypeViewMap.get("ac").setCheckBox(false);
        }
    }

    /**
     * Same rule as for schuko, with schuko as the partner whose state decides whether "ac" is
     * cleared.
     */
    private void onTyp2Changed(boolean checked) {
        if (checked) {
            currentTypeViewMap.get("ac").setCheckBox(true);
        } else if (!plugTypeViewMap.get("schuko").isChecked()) {
            currentTypeViewMap.get("ac").setCheckBox(false);
        }
    }

    /**
     * The DC version of the rule: "dc" is cleared only when chademo is also unchecked.
     */
    private void onComboChanged(boolean checked) {
        if (checked) {
            currentTypeViewMap.get("dc").setCheckBox(true);
        } else if (!plugTypeViewMap.get("chademo").isChecked()) {
            currentTypeViewMap.get("dc").setCheckBox(false);
        }
    }

    /**
     * Unchecking chademo clears "dc" only if ccs is unchecked too.
     */
    private void onChademoChanged(boolean checked) {
        if (checked) {
            currentTypeViewMap.get("dc").setCheckBox(true);
        } else if (!plugTypeViewMap.get("ccs").isChecked()) {
            currentTypeViewMap.get("dc").setCheckBox(false);
        }
    }

    /**
     * refreshSelections reads all five maps built by the three init calls, so it has to run last.
     * This runs from onAttachedToWindow, so each attach replaces the maps with new rows.
     */
    public void initData() {

        initChargingData();

        initStatusData();

        initParkingData();

        refreshSelections();
    }

    /**
     * The fourth FilterItem argument is the key that refreshSelections matches against the filter
     * sets and that plugTypeListener switches on. This method also attaches the two linking
     * listeners: plugTypeListener to the plug rows and chargeRateListener to the AC/DC rows.
     */
    public void initChargingData() {

        ArrayList<FilterItem> plugtypes = new ArrayList<>();
        plugtypes.add(new FilterItem(
            R.drawable.ic_plug_schuko,
            R.string.plug_type_shuko,
            R.string.plug_type_shuko_desc,
            "schuko"));
        plugtypes.add(new FilterItem(
            R.drawable.ic_plug_typ2,
            R.string.plug_type_typ2,
            R.string.plug_type_typ2_desc,
            "type_2"));
        plugtypes.add(new FilterItem(
            R.drawable.ic_plug_ccs,
            R.string.plug_type_combo,
            R.string.plug_type_combo_desc,
            "ccs"));
        plugtypes.add(new FilterItem(
            R.drawable.ic_plug_chademo,
            R.string.plug_type_chademo_plain,
            R.string.plug_type_chademo_desc,
            "chademo"));

        plugTypeViewMap = FilterItemView.fillView(plugTypesContainer, plugTypeListener, plugtypes);

        ArrayList<FilterItem> currentTypes = new ArrayList<>();
        currentTypes.add(new FilterItem(
            R.drawable.ic_ac,
            R.string.charge_rate_ac,
            R.string.charge_rate_ac_desc,
            "ac"));
        currentTypes.add(new FilterItem(
            R.drawable.ic_dc,
            R.string.charge_rate_dc,
            R.string.charge_rate_dc_desc,
            "dc"));

        currentTypeViewMap = FilterItemView.fillView(chargeRateContainer, chargeRateListener, currentTypes);
    }

    /**
     * Builds six groups. Status rows go into statusViews and allViews only; each of the other five
     * groups also goes into otherViews, so they are matched against otherTypes rather than
     * statusTypes. allViews and otherViews are created fresh on each call, so rows from an earlier
     * attach do not stay in them.
     */
    public void initStatusData() {

        allViews = new HashMap<>();
        otherViews = new HashMap<>();

        ArrayList<FilterItem> statuses = new ArrayList<>();
        // Status icons are map pins in the list colour for each state. The 0 takes the place that
        // provider and fair-mode items fill with a subtitle string.
        statuses.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_green),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), false),
            R.string.status_free,
            0,
            R.string.status_free_desc,
            "free"));
        statuses.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_red),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), false),
            R.string.status_in_use,
            0,
            R.string.status_in_use_desc,
            "occupied"));
        statuses.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_hide_color),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), false),
            R.string.status_unknown,
            0,
            R.string.status_unknown_desc,
            "unknown"));

        // With NO_OP, a status row changes only its own check state and affects no other row.
        statusViews = FilterItemView.fillView(availabilityContainer, FilterItemView.NO_OP, statuses);
        allViews.putAll(statusViews);

        // favorites
        ArrayList<FilterItem> favorites = new ArrayList<>();

        favorites.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_hide_color),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), false, false, true, false),
            R.string.filter_favorites_title,
            0,
            R.string.filter_favorites_desc,
            "show_favorites"));

        favoriteViews = FilterItemView.fillView(favoritesContainer, FilterItemView.NO_OP, favorites);
        otherViews.putAll(favoriteViews);
        allViews.putAll(favoriteViews);

        // providers
        ArrayList<FilterItem> providers = new ArrayList<>();

        // The two provider rows share one title and are told apart by subtitle, key and the last
        // boolean passed for their pins.
        providers.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_green),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), true, true),
            R.string.filter_3d_party_title,
            R.string.filter_direct_pay_subtitle,
            R.string.filter_direct_pay_desc,
            "third_party_direct_pay"));

        providers.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_green),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), true, false),
            R.string.filter_3d_party_title,
            R.string.filter_no_direct_pay_subtitle,
            R.string.filter_no_direct_pay_desc,
            "third_party_no_direct_pay"));

        providerViews = FilterItemView.fillView(providerContainer, FilterItemView.NO_OP, providers);
        otherViews.putAll(providerViews);
        allViews.putAll(providerViews);

        // always open
        ArrayList<FilterItem> alwaysOpen = new ArrayList<>();

        // Unlike the other rows, the always-open row uses a tinted bitmap of a drawable instead of
        // a map pin.
        alwaysOpen.add(new FilterItem(
            ResourceUtil.getBitmap(getContext(), R.drawable.ic_24_hours_delivery, ContextCompat
                .getColor(getContext(), R.color.colorAccent), ResourceUtil.PIN_SIZE_MEDIUM),
            R.string.filter_24_7_title,
            0,
            R.string.filter_24_7_desc,
            "always_open"));

        accessibilityViews = FilterItemView.fillView(accessibilityContainer, FilterItemView.NO_OP, alwaysOpen);
        otherViews.putAll(accessibilityViews);
        allViews.putAll(accessibilityViews);

        // temporarily out of order
        ArrayList<FilterItem> tempOutOfOrder = new ArrayList<>();

        tempOutOfOrder.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_red),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.charge_rate_ac), false, false, false, true),
            R.string.status_temp_out_of_order,
            0,
            R.string.status_temp_out_of_order_desc,
            "temp_out_of_order"));

        tempOutOfOrderViews = FilterItemView.fillView(accessibilityContainer, FilterItemView.NO_OP, tempOutOfOrder);
        otherViews.putAll(tempOutOfOrderViews);
        allViews.putAll(tempOutOfOrderViews);

        // fair mode
        ArrayList<FilterItem> fairMode = new ArrayList<>();
        // The fair-mode pin shows the fair-mode price string where the other pins pass the AC
        // charge-rate string.
        fairMode.add(new FilterItem(
            ResourceUtil.getMapPin(getContext(), ContextCompat
                .getColor(getContext(), R.color.charging_station_list_item_station_available_hide_color),
                ResourceUtil.PIN_SIZE_MEDIUM,
                getContext().getString(R.string.filter_fair_mode_price), false),
            R.string.filter_free_of_charge_title,
            R.string.filter_free_of_charge_subtitle,
            R.string.filter_free_of_charge_desc,
            "is_in_free_mode"));

        fairModeViews = FilterItemView.fillView(fairModeContainer, FilterItemView.NO_OP, fairMode);
        otherViews.putAll(fairModeViews);
        allViews.putAll(fairModeViews);
    }


    /**
     * Adds one row per entry in ParkingType.ALL_TYPES_ORDERED, in that order, and each type string
     * also serves as the key checked against parkingTypes. These rows go into neither allViews nor
     * otherViews.
     */
    public void initParkingData() {

        ArrayList<FilterItem> types = new ArrayList<>();
        for (String type : ParkingType.ALL_TYPES_ORDERED) {
            types.add(new FilterItem(
                ParkingType.iconResId(type),
                ParkingType.nameResId(type),
                ParkingType.descResId(type),
                type
            ));
        }

        parkingTypeViews = FilterItemView.fillView(parkingTypeContainer, FilterItemView.NO_OP, types);
    }


    /**
     * Returns at the first checked row. An empty map also gives true, because no row is checked.
     */
    public boolean hasNoneStatusSelected() {
        boolean empty = true;
        for (FilterItemView v : statusViews.values()) {
            if (v.isChecked()) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Same scan as hasNoneStatusSelected, over the four plug-type rows.
     */
    public boolean hasNonePlugTypesSelected() {
        boolean empty = true;
        for (FilterItemView v : plugTypeViewMap.values()) {
            if (v.isChecked()) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Same scan, over the parking-type rows.
     */
    public boolean hasNoneParkingTypeSelected() {
        boolean empty = true;
        for (FilterItemView v : parkingTypeViews.values()) {
            if (v.isChecked()) {
                empty = false;
                break;
            }
        }
        return empty;
    }


    /**
     * True when any one of the three groups has nothing checked, not only when all of them are
     * empty. For example, with a status and a plug checked but no parking type, the result is
     * true. Evaluation stops at the first empty group.
     */
    public boolean isEmptyFilterData() {

        return
            hasNoneStatusSelected() ||
                hasNonePlugTypesSelected() ||
                hasNoneParkingTypeSelected();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        ButterKnife.bind(this);
        FilterComponent component = DaggerService.from(getContext());
        component.inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initData();
        initToolbar();
    }

    /**
     * The back arrow is tinted with the accent colour, and a tap on it goes to the activity's back
     * handling.
     */
    private void initToolbar() {
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
            AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp),
            ContextCompat.getColor(activity, R.color.colorAccent)));

        toolbar.setTitle(R.string.filter_title);

        // Only action_reset is handled. Returning false leaves other items unconsumed.
        // Cleared first, since this runs on every attach and inflating appends.
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_filter_screen);
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_reset:
                    showFilterRefreshDialog();
                    return true;
                default:
                    return false;
            }
        });

        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
    }

    /**
     * Only the positive button changes anything: the provider is reset first and the rows are
     * refreshed afterwards, so they show the default state. Cancel only logs.
     */
    private void showFilterRefreshDialog() {
        new SimpleErrorDialog.Builder(activity.getString(R.string.filter_reset_dialog_text))
            .onPositiveListener(activity.getString(R.string.dialog_yes), () -> {
                searchFilterProvider.setToDefaultState();
                refreshSelections();
            })
            .onNegativeListener(activity.getString(R.string.dialog_cancel), () -> Timber.i("Reset Filters canceled."))
            .show(activity);
    }

    /**
     * Each group is matched against its own set from the provider's current filter; allViews is
     * not used here.
     */
    public void refreshSelections() {
        refreshSelectionForFilterViewMap(plugTypeViewMap, searchFilterProvider.searchFilter().plugTypes);
        refreshSelectionForFilterViewMap(currentTypeViewMap, searchFilterProvider.searchFilter().currentTypes);
        refreshSelectionForFilterViewMap(statusViews, searchFilterProvider.searchFilter().statusTypes);
        refreshSelectionForFilterViewMap(otherViews, searchFilterProvider.searchFilter().otherTypes);
        refreshSelectionForFilterViewMap(parkingTypeViews, searchFilterProvider.searchFilter().parkingTypes);
    }


    /**
     * Sets each row to whether its key is in params, so rows whose key is missing are unchecked.
     * For example, plugTypes {"ccs"} leaves ccs checked and schuko, type_2 and chademo unchecked.
     */
    private void refreshSelectionForFilterViewMap(HashMap<String, FilterItemView> viewMap, HashSet<String> params) {
        for (FilterItemView filterItemView : viewMap.values()) {
            filterItemView.setCheckBox(params.contains(filterItemView.getItem().key));
        }
    }
}
