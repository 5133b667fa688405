/*
 * Shows a station's photos full screen in a swipeable pager with pinch zoom, opening at the photo
 * whose code came in the launching intent. onCreate injects, binds views, reads the Poi and
 * photo-code extras, closes with a toast when there is no photo data, then sets the adapter and
 * the start page. The adapter fetches its own AppDataProvider from the same component, which
 * createActivityComponent builds on top of the application component. Each page is a
 * StationImageView created when the pager asks for it and removed when the pager drops it.
 */
package com.talvabex.chargeandfuel.activities.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ablanco.zoomy.Zoomy;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.photo.di.DaggerPhotoComponent;
import com.talvabex.chargeandfuel.activities.photo.di.PhotoComponent;
import com.talvabex.chargeandfuel.activities.station_details.widgets.StationImageView;
import com.talvabex.chargeandfuel.di.BaseActivityModule;
import com.talvabex.chargeandfuel.model.Photo;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PhotoActivity extends BaseActivity {

    /**
     * Intent extra key for the code of the photo to open first; a missing or unmatched code leaves
     * the pager on page 0.
     */
    public static final String EXTRA_PHOTO_CODE = "EXTRA_PHOTO_CODE";

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoComponent component = DaggerService.from(this);
        component.inject(this);

        setContentView(R.layout.photo_activity);
        // Binding must follow setContentView so viewPager and toolbar are found; initToolbar on
        // the next step depends on it.
        ButterKnife.bind(this);

        initToolbar();

        // The Poi is read under its class's simple name, so the launching code must put it under
        // the same key.
        Poi poi = getIntent().getParcelableExtra(Poi.class.getSimpleName());
        String code = getIntent().getStringExtra(EXTRA_PHOTO_CODE);

        // A missing Poi or a column without photos ends the screen; the return keeps the rest of
        // onCreate from running on a finishing activity.
        if (poi == null || !poi.column().hasPhotos()) {
            Toast.makeText(this, "Missing ChargingColumn data.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        toolbar.setTitle(poi.addressLine1() + ", " + poi.addressLine2());

        List<Photo> photos = poi.column().photos();
        int currentItem = 0;

        // Linear search where the first matching code wins. For photo codes [a, b, c] and code
        // "b", currentItem becomes 1. A null code matches nothing and leaves 0, but each photo's
        // code() is dereferenced, so every photo needs one.
        for (int i = 0; i < photos.size(); i++) {
            Photo photo = photos.get(i);
            if (photo.code().equals(code)) {
                currentItem = i;
                break;
            }
        }

        Timber.d("Current item index %d", currentItem);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(this, photos);
        viewPager.setAdapter(adapter);
        // The page is selected only after the adapter is set, since the pager has no pages before
        // that.
        viewPager.setCurrentItem(currentItem);
    }

    @Nullable
    @Override
    public Object createActivityComponent(Object parentComponent) {
        // The BaseActivityModule passed here is null-checked by the builder but not kept.
        return DaggerPhotoComponent.builder()
                .appComponent(MyApplication.instance().component())
                .baseActivityModule(new BaseActivityModule(this))
                .build();
    }

    private void initToolbar() {
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_black_24dp);
        // The back arrow is tinted with the accent colour, and tapping it acts like the system
        // back button.
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(drawable, ContextCompat.getColor(this, R.color.colorAccent)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    @Nullable
    public String getAnalyticsScreenName() {
        return "Photos";
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        private final Context context;
        private final List<Photo> photos;
        /**
         * Filled in the constructor from the component found through the context, before any page
         * is created.
         */
        @Inject AppDataProvider provider;

        public PhotoPagerAdapter(Context context, @NonNull List<Photo> photos) {
            this.context = context;
            this.photos = photos;
            PhotoComponent component = DaggerService.from(context);
            component.inject(this);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built on every call with no reuse, then registered with Zoomy against
            // this activity for pinch zoom.
            StationImageView imageView = new StationImageView(context);
            new Zoomy.Builder(PhotoActivity.this)
                    .target(imageView)
                    .register();
            imageView.setFullScreen();
            imageView.loadImage(provider, photos.get(position).code(), true);

            container.addView(imageView);
            // The view itself is returned as the page key, which isViewFromObject relies on.
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity comparison works because instantiateItem returns the page view as its key.
            return view == o;
        }
    }

}
