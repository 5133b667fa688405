/*
 * Feeds a station's list of photos into a RecyclerView. Each row inflates station_photo_item,
 * whose StationImageView the holder loads by photo code through the AppDataProvider. Tapping the
 * row's image asks the shared StationDetailPresenter to open that photo. The adapter and each
 * holder fetch the StationComponent from their Context and inject themselves, so that Context must
 * resolve to the component.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.activities.station_details.widgets.StationImageView;
import com.talvabex.chargeandfuel.model.Photo;
import com.talvabex.chargeandfuel.provider.AppDataProvider;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adapter for a list of photos
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

	Context appContext;
	/**
	 * Held by reference and read directly by getItemCount and onBindViewHolder, so it must not be
	 * null.
	 */
	List<Photo> photos;
	@Inject AppDataProvider provider;

	public PhotoAdapter(Context context, List<Photo> photos) {
		this.appContext = context.getApplicationContext();
		this.photos = photos;
		// The lookup uses the given context, not appContext. Injection here fills the provider
		// field before any holder is created.
		StationComponent component = DaggerService.from(context);
		component.inject(this);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_photo_item, parent, false);
		// The holder gets the data provider through its constructor rather than through its own
		// injection.
		ViewHolder vh = new ViewHolder(v, provider);
		return vh;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The position lies in 0 to size minus one, so every bind reads an existing element of the
		// list.
		holder.bind(photos.get(position));
	}

	@Override
	public void onViewRecycled(ViewHolder holder) {
		Timber.d("onViewRecycled");

	}

	@Override
	public int getItemCount() {
		return photos.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		private final AppDataProvider provider;
		Photo item;
		StationImageView stationImageView;

		@Inject StationDetailPresenter presenter;

		/**
		 * The holder injects itself before it sets up the click listener, so the presenter is in
		 * place before any tap can reach it.
		 */
		public ViewHolder(View v, AppDataProvider dataProvider) {
			super(v);
			provider = dataProvider;
			StationComponent component = DaggerService.from(v.getContext());
			component.inject(this);
			stationImageView = v.findViewById(R.id.img_view);
			ImageView imageView = stationImageView.findViewById(R.id.charging_station_image_image);
			imageView.setClickable(true);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// item is whatever bind last stored. Because holders are reused, a tap opens
					// the photo currently shown in this row; a tap before the first bind would
					// find item null.
					presenter.openPhotoActivity(item.code());
				}
			});
		}

		/**
		 * The image is loaded by the photo's code, and setThumbSize is applied after each load.
		 */
		public void bind(Photo item) {
			Timber.d("bind " +item.toString());
			this.item = item;
			stationImageView.loadImage(provider, item.code(), false);
			stationImageView.setThumbSize();
		}
	}
}
