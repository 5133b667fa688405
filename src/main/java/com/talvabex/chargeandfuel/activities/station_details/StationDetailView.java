package com.talvabex.chargeandfuel.activities.station_details;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.GoogleMap;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.util.GuiUtils;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import javax.inject.Inject;

/**
 * Root of station_activity: the map in map_container with its controls, the station header and the
 * plugs, info and photos tabs. It registers with StationDetailPresenter while attached; as a
 * parent is attached before its children, the presenter has loaded its Poi before the tabs read it.
 */
public class StationDetailView extends LinearLayout {

    @Inject StationDetailPresenter presenter;
    @Inject AppDataProvider provider;
    @Inject BaseActivity activity;
    @Inject Picasso picasso;

    /**
     * Read directly by the presenter on every camera move.
     */
    MapScaleView mapScaleView;
    private Toolbar toolbar;
    private View mapFrame;
    private View detailsContainer;
    private View mapCenterControl;
    private ImageView mapTypeControl;
    private ImageView favoriteButton;
    private TextView distanceText;
    private ImageView logo;
    private View[] tabs;
    /**
     * The map height from the layout, restored when leaving full screen.
     */
    private int mapHeight;
    private boolean favorite;

    public StationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor preview has no StationComponent to inject from.
        if (isInEditMode()) {
            return;
        }
        StationComponent component = DaggerService.from(getContext());
        component.inject(this);

        toolbar = findViewById(R.id.toolbar);
        mapScaleView = findViewById(R.id.scaleView);
        mapFrame = findViewById(R.id.station_map_frame);
        detailsContainer = findViewById(R.id.station_details_container);
        mapCenterControl = findViewById(R.id.station_map_center);
        mapTypeControl = findViewById(R.id.map_type_control);
        favoriteButton = findViewById(R.id.station_favorite);
        distanceText = findViewById(R.id.station_distance);
        logo = findViewById(R.id.station_logo);
        tabs = new View[]{findViewById(R.id.station_tab_plugs), findViewById(R.id.station_tab_info), findViewById(R.id.station_tab_photos)};
        mapHeight = mapFrame.getLayoutParams().height;

        findViewById(R.id.station_route).setOnClickListener(v -> presenter.onRouteButtonClick());
        mapTypeControl.setOnClickListener(v -> presenter.toggleMapType());
        mapCenterControl.setOnClickListener(v -> presenter.centerCameraToCurrentPoi());
        favoriteButton.setOnClickListener(v -> {
            favorite = !favorite;
            if (favorite) {
                presenter.flagPoiAsFavorite();
            } else {
                presenter.unflagPoiAsFavorite();
            }
            updateFavoriteButton();
        });

        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
                AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp),
                ContextCompat.getColor(activity, R.color.colorAccent)));
        // Goes through the activity, so a back tap leaves the full-screen map first.
        toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        ((TabLayout) findViewById(R.id.station_tabs)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
        // Runs before the tabs' own onAttachedToWindow, which read the presenter's Poi.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    /**
     * Hidden tabs stay attached, so each one reads its data once when the screen is attached.
     */
    private void showTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    public void initUi(Poi poi) {
        toolbar.setTitle(poi.addressLine1());
        toolbar.setSubtitle(poi.addressLine2());
        distanceText.setText(poi.distanceString());
        picasso.load(poi.column().getLogoURL(GuiUtils.dpToPx(96)))
                .placeholder(R.drawable.ic_provider_unknown)
                .fit()
                .centerInside()
                .into(logo);
        favorite = poi.column().isFavorite();
        updateFavoriteButton();
    }

    private void updateFavoriteButton() {
        favoriteButton.setImageResource(favorite ? R.drawable.ic_star_black_36dp : R.drawable.ic_star_border_black_36dp);
    }

    /**
     * Full screen hides the header and tabs and lets the map fill the rest of the screen; the
     * re-center control is shown only there, where the map can be scrolled.
     */
    public void setupMapFullScreen(boolean fullScreen) {
        detailsContainer.setVisibility(fullScreen ? GONE : VISIBLE);
        mapCenterControl.setVisibility(fullScreen ? VISIBLE : GONE);
        mapFrame.getLayoutParams().height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : mapHeight;
        mapFrame.requestLayout();
    }

    /**
     * The control shows the type that a tap switches to.
     */
    public void setupMapTypeControlButton(int mapType) {
        mapTypeControl.setImageResource(mapType == GoogleMap.MAP_TYPE_NORMAL ? R.drawable.ic_map_type_satellite : R.drawable.ic_map_type_normal);
    }
}
