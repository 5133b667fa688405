/*
 * Custom LinearLayout that shows the list of stations: it inflates station_list_screen into
 * itself, binds a RecyclerView and an empty-state text, and fills the RecyclerView through a
 * StationListAdapter. Attaching to a window registers the view with StationListPresenter, which
 * calls setup with the stored list, and detaching drops it again. In the layout editor it skips
 * binding and injection and creates a bare presenter.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.MapScreenPresenter;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.model.Poi;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

public class StationListView extends LinearLayout {

  @Inject
  StationListPresenter presenter;

  @Inject
  MapScreenPresenter mapScreenPresenter;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.no_stations_text)
  TextView noStationsText;

  /**
   * Created in initUI, so it stays null in edit mode.
   */
  StationListAdapter stationListAdapter;

  public StationListView(final Context context) {
    super(context);
    inflate(context, R.layout.station_list_screen, this);
    if (isInEditMode()) {
      presenter = new StationListPresenter();
    } else {
      ButterKnife.bind(this);
      ((MapActivityComponent) DaggerService.from(getContext())).inject(this);
      initUI();
    }
  }

  /**
   * The bound views must exist before this runs; the empty text starts hidden until setup decides.
   */
  protected void initUI() {
    noStationsText.setVisibility(GONE);

    stationListAdapter = new StationListAdapter(getContext());
    // Clicks from this list are logged with the source "list".
    stationListAdapter.setAnalyticsSourceTag("list");
    recyclerView.setAdapter(stationListAdapter);

    final LinearLayoutManager manager = new LinearLayoutManager(getContext());
    manager.setOrientation(LinearLayoutManager.VERTICAL);

    recyclerView.setLayoutManager(manager);
    // With nested scrolling off, the RecyclerView does not pass its scrolls on to a scrolling
    // parent.
    recyclerView.setNestedScrollingEnabled(false);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // In edit mode there is no injected component, so the presenter is not given the view.
    if (isInEditMode()) {
      return;
    }
    presenter.takeView(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    presenter.dropView(this);
    super.onDetachedFromWindow();
  }

  public void setup(final List<Poi> poiList) {
    noStationsText.setText(R.string.charging_station_list_no_stations);
    // A null or empty list shows the text, and a list of 3 hides it.
    noStationsText.setVisibility(poiList != null && poiList.size() > 0 ? GONE : VISIBLE);

    stationListAdapter.setPoiData(poiList);
    stationListAdapter.notifyDataSetChanged();
  }
}
