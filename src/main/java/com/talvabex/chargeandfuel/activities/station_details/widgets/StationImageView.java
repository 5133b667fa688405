/*
 * A frame view that fetches one station image from AppDataProvider on a new thread and shows it on
 * the main thread, with a progress bar while loading and an error text on failure. loadImage first
 * cancels any earlier request through stopLoading, then keeps the new Subscription in subscribe.
 * Full-screen loads ask for the max width and height dimensions and stretch the layout; other
 * loads use the thumb dimension for both sides. Every constructor inflates the layout, which must
 * run before loadImage because it looks up the child views.
 */
package com.talvabex.chargeandfuel.activities.station_details.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.provider.AppDataProvider;
import com.talvabex.chargeandfuel.util.GuiUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * View that loads a charging station image and displays it.
 */

public class StationImageView extends FrameLayout {
    private ImageView photo;
    private TextView errorText;
    private ProgressBar progressBar;
    /**
     * Subscription of the latest load; stopLoading unsubscribes it so a slow earlier image cannot
     * replace or error over a newer one.
     */
    private Subscription subscribe;

    public StationImageView(Context context) {
        super(context);
        inflate(context);
    }

    public StationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context);
    }

    public StationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context);
    }

    public ImageView getImageView() {
        return photo;
    }

    /**
     * Load the image
     */
    public void loadImage(final AppDataProvider appDataProvider, String imageName, boolean fullScreen) {
        // Cancels the previous request before starting another, so only one result reaches the
        // views.
        stopLoading();

        progressBar.setVisibility(VISIBLE);
        if (fullScreen) {
            setFullScreen();
        }

        // getDimension returns pixels as a float and the cast drops the fraction, e.g. 120.7
        // becomes 120; thumbnails pass the same thumb dimension as width and height.
        subscribe = appDataProvider.photo(imageName,
            (int) getContext().getResources().getDimension(fullScreen ? R.dimen.charging_station_image_max_width_pixel : R.dimen.charging_station_image_thumb_in_dp),
            (int) getContext().getResources().getDimension(fullScreen ? R.dimen.charging_station_image_max_height_pixel : R.dimen.charging_station_image_thumb_in_dp),
            !fullScreen)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Bitmap>() {
                @Override
                public void onCompleted() {
                    Timber.d("onCompleted");
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    Timber.d("onError");
                    showErrorText();
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onNext(Bitmap bitmap) {
                    photo.setImageBitmap(bitmap);
                    progressBar.setVisibility(GONE);
                }
            });
    }

    public void stopLoading() {
        Timber.d("stopLoading");
        // subscribe is null until the first loadImage, so the null check keeps an early call from
        // failing.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
    }

    /**
     * Set fullscreen layout params and align the image
     */
    public void setFullScreen() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams imageRelLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        photo.setLayoutParams(imageRelLayoutParams);
    }

    /**
     * loadImage never calls this; callers pick it for thumbnails, which get 20dp of padding on
     * each side, converted to pixels.
     */
    public void setThumbSize() {
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        int px = GuiUtils.dpToPx(20);
        setPadding(px, px, px, px);
    }

    public void showErrorText() {
        progressBar.setVisibility(GONE);
        errorText.setVisibility(VISIBLE);
    }

    /**
     * Attaches the station_image layout to this view and caches its three children; the fields
     * stay null until this runs.
     */
    protected void inflate(Context context) {
        inflate(context, R.layout.station_image, this);
        photo = (ImageView) findViewById(R.id.charging_station_image_image);
        progressBar = (ProgressBar) findViewById(R.id.charging_station_image_progress);
        errorText = (TextView) findViewById(R.id.charging_station_image_error_text);
    }

}
