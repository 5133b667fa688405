/*
 * Connects the filter screen view to the shared search filter. The activity calls updateFilterData
 * on pause; it reads each group of rows in the view and replaces the matching key set in the
 * provider's filter, in the order status, other, current, plug and parking types.
 * validateEmptyFilterData decides whether the user may leave, and shows a dialog through the
 * injected activity when the view reports nothing selected. Each method does nothing when no view
 * is attached.
 */
package com.talvabex.chargeandfuel.activities.filter;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.BasePresenter;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;

import java.util.HashSet;

import javax.inject.Inject;

import timber.log.Timber;

public class FilterScreenPresenter extends BasePresenter<FilterScreenView> {

    @Inject
    BaseActivity activity;

    @Inject
    SearchFilterProvider searchFilterProvider;

    @Inject
    public FilterScreenPresenter() {
        Timber.d("New FilterScreenPresenter");
    }

    @Override
    public void takeView(FilterScreenView filterScreenView) throws NullPointerException {
        Timber.d("takeView");
        super.takeView(filterScreenView);
    }

    /**
     * Returns true when leaving is allowed, that is, when no view is attached or the view has a
     * selection. Otherwise it shows the no-filter dialog and returns false.
     */
    public boolean validateEmptyFilterData () {
        if (hasView() && getViewOrThrow().isEmptyFilterData()) {
            activity.showDialogWithMessage(activity.getString(R.string.search_filter_no_filter_selected));
            return false;
        }
        return true;
    }

    /**
     * The three steps write separate sets, so their order changes nothing in the result.
     */
    public void updateFilterData() {
        updateStatusFilterData();
        updateTypeOfChargingFilterData();
        updateParkingTypeFilterData();
    }

    private void updateStatusFilterData() {
        if (!hasView()) {
            return;
        }
        HashSet<String> statusTypes = SearchFilterProvider.obtainFilters(getViewOrThrow().statusViews);
        // Clearing and then adding reuses the filter's existing set object instead of assigning a
        // new one. An empty selection leaves the set empty.
        searchFilterProvider.searchFilter().statusTypes.clear();
        searchFilterProvider.searchFilter().statusTypes.addAll(statusTypes);

        HashSet<String> otherTypes = SearchFilterProvider.obtainFilters(getViewOrThrow().otherViews);
        searchFilterProvider.searchFilter().otherTypes.clear();
        searchFilterProvider.searchFilter().otherTypes.addAll(otherTypes);
    }

    private void updateTypeOfChargingFilterData() {
        if (!hasView()) {
            return;
        }
        HashSet<String> currentTypes = SearchFilterProvider.obtainFilters(getViewOrThrow().currentTypeViewMap);
        searchFilterProvider.searchFilter().currentTypes.clear();
        searchFilterProvider.searchFilter().currentTypes.addAll(currentTypes);

        HashSet<String> plugTypes = SearchFilterProvider.obtainFilters(getViewOrThrow().plugTypeViewMap);
        searchFilterProvider.searchFilter().plugTypes.clear();
        searchFilterProvider.searchFilter().plugTypes.addAll(plugTypes);

        // Logs the stored plug set after replacement to check what will be saved.
        Timber.d("plugTypes (save) > %s", searchFilterProvider.searchFilter().plugTypes);
    }

    private void updateParkingTypeFilterData() {
        if (!hasView()) {
            return;
        }
        HashSet<String> parkingTypes = SearchFilterProvider.obtainFilters(getViewOrThrow().parkingTypeViews);
        searchFilterProvider.searchFilter().parkingTypes.clear();
        searchFilterProvider.searchFilter().parkingTypes.addAll(parkingTypes);
    }
}
