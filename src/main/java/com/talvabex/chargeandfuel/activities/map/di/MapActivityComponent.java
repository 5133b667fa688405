/*
 * Declares the map screen's injection contract. It is activity-scoped, depends on AppComponent for
 * application-wide objects, and uses BaseActivityModule and MapActivityModule for activity-level
 * ones. Each inject method fills the fields of one kind of target, and searchFilterProvider
 * exposes the AppComponent's filter provider to any code holding this component.
 */
package com.talvabex.chargeandfuel.activities.map.di;

import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.map.MapScreenView;
import com.talvabex.chargeandfuel.activities.map.PlaceAutocompleteAdapter;
import com.talvabex.chargeandfuel.activities.map.active_session.ActiveSessionView;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListAdapter;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.managers.SearchFilterProvider;
import com.talvabex.chargeandfuel.widget.RatingDialog;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = {
    BaseActivityModule.class,
    MapActivityModule.class
})
public interface MapActivityComponent {
    void inject(MapActivity mapActivity);

    void inject(MapScreenView mapScreenView);

    void inject(StationListView stationListView);

    // View holders are injected one at a time, each as it is created, and all of them receive the
    // same StationListPresenter.
    void inject(StationListAdapter.ViewHolder viewHolder);

    void inject(ActiveSessionView activeSessionView);

    SearchFilterProvider searchFilterProvider();

    void inject(RatingDialog ratingDialog);

    void inject(PlaceAutocompleteAdapter placeAutocompleteAdapter);
}
