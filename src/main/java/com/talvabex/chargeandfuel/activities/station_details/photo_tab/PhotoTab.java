/*
 * Shows the selected station's photos in a two-column vertical grid, or a no-photos message when
 * there are none. onFinishInflate binds the two child views and injects the presenter.
 * onAttachedToWindow then reads the photos from that presenter and installs a new PhotoAdapter.
 * Injection must therefore finish before the view is attached.
 */
package com.talvabex.chargeandfuel.activities.station_details.photo_tab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.model.Photo;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

/**
 * View responsible for presenting the list of photos for a selected station
 */
public class PhotoTab extends FrameLayout {

	@Inject StationDetailPresenter presenter;
	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.text_no_photos) TextView noPhotosText;

	public PhotoTab(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
		// In edit mode injection is skipped and presenter stays null, which is why
		// onAttachedToWindow makes the same check before using it.
		if (isInEditMode()) {
			return;
		}
		StationComponent component = DaggerService.from(getContext());
		component.inject(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isInEditMode()) {
			return;
		}

		// Each step of this chain is dereferenced, so a null result from getPoi() or column()
		// throws here; only the final list is null-checked.
		final List<Photo> photos = presenter.getPoi().column().photos();
		// A null or empty list shows the message and leaves the RecyclerView without a new
		// adapter.
		if(photos != null && photos.size() > 0) {
			noPhotosText.setVisibility(GONE);
			GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
			gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(gridLayoutManager);
			// A new adapter is built on every attach, so a detach followed by a reattach rebuilds
			// it from the presenter's current list.
			recyclerView.setAdapter(new PhotoAdapter(getContext(), photos));
		} else {
			noPhotosText.setVisibility(VISIBLE);
		}
	}
}
