/*
 * Feeds a list of Poi charging stations into a RecyclerView, one inflated station_list_item row
 * per entry. The adapter holds the list and an analytics tag, and each bind copies the tag into
 * the row's ViewHolder and hands it the Poi and the Context. The ViewHolder gets its views through
 * ButterKnife and its presenter and Picasso through the map activity's component. Tapping a row
 * logs an analytics event with the tag and passes the Poi last bound to that row to
 * StationListPresenter.chargingStationClick.
 */
package com.talvabex.chargeandfuel.activities.map.station_list_screen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.analytics.AnalyticsHelper;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.util.GuiUtils;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class StationListAdapter extends RecyclerView.Adapter<StationListAdapter.ViewHolder> {

  Context context;
  /**
   * The caller's list is kept by reference, so clearPois empties that same list; it stays null
   * until setPoiData or the two-argument constructor supplies one.
   */
  List<Poi> data;

  public StationListAdapter(final Context context) {
    this.context = context;
  }

  public StationListAdapter(final Context context, final List<Poi> data) {
    this.context = context;
    this.data = data;
  }

  /**
   * Starts empty, so rows log an empty source unless a caller sets one. It is copied into a holder
   * on each bind, so a change only reaches rows bound after it.
   */
  private String analyticsSourceTag = "";

  public String getAnalyticsSourceTag() {
    return analyticsSourceTag;
  }

  public void setAnalyticsSourceTag(final String analyticsSourceTag) {
    this.analyticsSourceTag = analyticsSourceTag;
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    final View view = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.station_list_item, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    // There is no null check here; this relies on getItemCount returning 0 while data is null, so
    // no position is ever requested then.
    final Poi poi = data.get(position);
    holder.setAnalyticsSourceTag(getAnalyticsSourceTag());
    holder.bind(poi, context);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty, so the adapter can sit attached to the RecyclerView before any
    // data arrives.
    if ( data == null ) {
      return 0;
    }
    return data.size();
  }

  public void clearPois() {
    // With a null list only the refresh runs.
    if (data != null) data.clear();
    this.notifyDataSetChanged();
  }

  /**
   * This replaces the reference and then refreshes; passing null empties the list through
   * getItemCount.
   */
  public void setPoiData(final List<Poi> poiData) {
    this.data = poiData;
    this.notifyDataSetChanged();
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @Inject
    StationListPresenter presenter;

    @Inject
    Picasso picasso;

    @BindView(R.id.icon)
    ImageView icon;

    @BindView(R.id.icon_ac)
    ImageView iconAc;

    @BindView(R.id.icon_dc)
    ImageView iconDc;

    @BindView(R.id.address_line_1)
    TextView addressLine1;

    @BindView(R.id.address_line_2)
    TextView addressLine2;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.icon_out_of_order)
    View iconOutOfOrder;

    @BindView(R.id.icon_third_party_direct_pay)
    View iconThirdPartyDirectPay;

    @BindView(R.id.icon_third_party_no_direct_pay)
    View iconThirdPartyNoDirectPay;

    @BindView(R.id.icon_star_favorite)
    View iconFavorite;

    @BindView(R.id.indicator_view)
    View indicator;

    /**
     * The Poi from the latest bind. The click listener reads it at tap time, so a recycled row
     * reports the station it currently shows.
     */
    Poi currentItem;

    private String analyticsSourceTag = "";

    public String getAnalyticsSourceTag() {
      return analyticsSourceTag;
    }

    public void setAnalyticsSourceTag(final String analyticsSourceTag) {
      this.analyticsSourceTag = analyticsSourceTag;
    }

    public ViewHolder(final View itemView) {
      super(itemView);

      Timber.d("new ViewHolder");

      // Views are bound before injection, and both happen once per holder, not once per bind. The
      // cast assumes the object looked up from the item view's Context is a MapActivityComponent.
      ButterKnife.bind(this, itemView);
      ((MapActivityComponent) DaggerService.from(itemView.getContext())).inject(this);
      itemView.setClickable(true);
      // Set once per holder; the lambda reads currentItem and the tag only when clicked, so
      // rebinding needs no new listener.
      itemView.setOnClickListener(v -> {
        AnalyticsHelper.logEvent("Details", "openDetails", getAnalyticsSourceTag());
        presenter.chargingStationClick(currentItem);
      });
    }

    void bind(final Poi poi, final Context context) {
      currentItem = poi;

      // The logo is requested at 96 dp converted to pixels, with NO_CACHE skipping Picasso's disk
      // cache, and fit plus centerInside scaling it into the icon's bounds.
      picasso.load(poi.column().getLogoURL(GuiUtils.dpToPx(96)))
          .placeholder(R.drawable.ic_provider_unknown)
          .networkPolicy(NetworkPolicy.NO_CACHE)
          .fit()
          .centerInside()
          .into(icon);

      addressLine1.setText(poi.addressLine1());
      addressLine2.setText(poi.addressLine2());
      distance.setText(poi.distanceString());

      // The indicator is tinted with the colour resource chosen by the station's availability.
      indicator.setBackgroundColor(ContextCompat.getColor(context, poi.column().availabilityColorRes()));
      // The AC and DC icons are set independently, so a station can show both, one or neither.
      iconAc.setVisibility(poi.column().isAC() ? View.VISIBLE : View.GONE);
      iconDc.setVisibility(poi.column().isDC() ? View.VISIBLE : View.GONE);

      iconOutOfOrder.setVisibility(poi.column().isTempOutOfOrder() ? View.VISIBLE : View.GONE);
      // For a third-party station exactly one of these two icons shows, chosen by isDirectPay; for
      // any other station both are hidden.
      iconThirdPartyDirectPay.setVisibility(poi.column().is3rdParty() && poi.column().isDirectPay() ? View.VISIBLE : View.GONE);
      iconThirdPartyNoDirectPay.setVisibility(poi.column().is3rdParty() && !poi.column().isDirectPay() ? View.VISIBLE : View.GONE);
      iconFavorite.setVisibility(poi.column().isFavorite() ? View.VISIBLE : View.GONE);
    }
  }
}
