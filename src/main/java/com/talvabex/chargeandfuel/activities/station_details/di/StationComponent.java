/*
 * Declares the activity-scoped injection component for station details. It takes the current
 * BaseActivity from BaseActivityModule and app-wide services from AppComponent. It has one inject
 * overload for each view, adapter or holder whose fields need filling. Those objects look the
 * component up from their Context with DaggerService.from and pass themselves in.
 */
package com.talvabex.chargeandfuel.activities.station_details.di;

import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailView;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoAdapter;
import com.talvabex.chargeandfuel.activities.station_details.photo_tab.PhotoTab;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.ChargingPlugView;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationInfoView;
import com.talvabex.chargeandfuel.activities.station_details.plug_tab.StationPlugsTabView;
import com.talvabex.chargeandfuel.activities.station_details.widgets.StationImageView;
import com.talvabex.chargeandfuel.di.ActivityScope;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.di.BaseActivityModule;

import dagger.Component;

/**
 * Scoped bindings such as the presenter live as long as one component instance, and every object
 * injected from that instance shares them.
 */
@ActivityScope
@Component(
	modules = {
			BaseActivityModule.class
	},
	dependencies = AppComponent.class)
public interface StationComponent {
	void inject(StationDetailActivity stationDetailActivity);
	void inject(StationDetailView stationDetailView);
	// ViewHolders inject themselves in their constructor, so this overload runs once for each
	// holder the RecyclerView creates.
	void inject(PhotoAdapter.ViewHolder viewHolder);
	void inject(PhotoAdapter photoAdapter);
	void inject(PhotoTab photoTab);
	void inject(ChargingPlugView chargingPlugView);
	void inject(StationInfoView view);
	void inject(StationPlugsTabView stationPlugsTabView);
	// Callers may pass a StationImageView, but the implementation assigns nothing on it.
	void inject(StationImageView imageView);
}
