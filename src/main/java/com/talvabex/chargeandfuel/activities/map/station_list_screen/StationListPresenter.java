/*
 * Keeps the latest list of stations for the list screen and pushes it into whichever
 * StationListView is attached. loadPois and takeView both call setupList, so the list reaches the
 * view whether the data or the view arrives first. A row click opens a station detail dialog
 * through the injected activity.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.activities.BasePresenter;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class StationListPresenter extends BasePresenter<StationListView> {

    @Inject
    BaseActivity activity;

    /**
     * Null until loadPois runs; StationListView.setup shows its empty-state text in that case.
     */
    private List<Poi> loadedPois;

    @Inject
    public StationListPresenter() {

    }

    @Override
    public void takeView(final StationListView view) throws NullPointerException {
        super.takeView(view);
        setupList();
    }

    public void loadPois(final List<Poi> poiList) {
        loadedPois = poiList;
        setupList();
    }

    public void setupList() {
        // With no view attached the list is only stored, and the next takeView delivers it.
        if (hasView()) {
            getView().setup(loadedPois);
        }
    }

    public void chargingStationClick(final Poi poi) {
        // The dialog gets the station's code and distance; the IfNotAny call suggests it is
        // skipped when another dialog is already showing.
        activity.showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance(poi.column().code(), poi.distance()));
    }

    @Override
    public void dropView(final StationListView view) {
        super.dropView(view);
    }
}
