/*
 * Binds one car row: the name on the checkbox and, for a real car, its photo and capacity, plus
 * its range when it is electric. Clicks on the whole row forward the current adapter position to
 * the listener, which is the adapter. Picasso is injected from the select-car component found
 * through the row view's context.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.select_car.di.SelectCarComponent;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.util.GuiUtils;

import dagger.DaggerService;

import javax.inject.Inject;

public class SelectCarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.itemCarRange)
    TextView range;
    @BindView(R.id.itemCarBattery)
    TextView battery;
    @BindView(R.id.itemCarPhoto)
    ImageView photo;
    @BindView(R.id.itemCarCheckBox)
    AppCompatCheckBox checkBox;

    @Inject
    Picasso picasso;

    RecyclerViewClickListener itemClickListener;

    public SelectCarViewHolder(View itemView, RecyclerViewClickListener itemClickListener) {
        super(itemView);
        // Views are bound before anything else so bind, check and uncheck can use them.
        ButterKnife.bind(this, itemView);
        SelectCarComponent component = DaggerService.from(itemView.getContext());
        component.inject(this);

        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // getAdapterPosition gives the row's position at click time rather than at bind time.
        itemClickListener.onClick(view, getAdapterPosition());
    }

    public void uncheck() {
        checkBox.setChecked(false);
    }

    public void check() {
        checkBox.setChecked(true);
    }

    void bind(Car car, boolean isChecked) {
        checkBox.setText(car.displayName());

        if (!car.isDefaultCar()) {
            // The photo is requested at 150 dp converted to pixels, matching the screen density.
            String photoURL = car.getPhotoURL(GuiUtils.dpToPx(150));
            // The placeholder shows until loading finishes. fit waits for the ImageView to be
            // measured, and centerInside keeps the image's aspect ratio.
            picasso.load(photoURL)
                    .placeholder(R.drawable.ic_vehicle_select)
                    .fit()
                    .centerInside()
                    .into(photo);

            battery.setText(car.capacity().displayName());
            battery.setVisibility(View.VISIBLE);
            // Rows are reused, so every branch sets each view's visibility explicitly; otherwise a
            // previous car's range or capacity could stay visible.
            if (car.isElectric()) {
                range.setText(car.maxRange().displayName());
                range.setVisibility(View.VISIBLE);
            } else {
                range.setVisibility(View.GONE);
            }
        } else {
            // A load still pending from the row's previous car would overwrite the placeholder.
            picasso.cancelRequest(photo);
            photo.setImageResource(R.drawable.ic_vehicle_select);
            battery.setVisibility(View.GONE);
            range.setVisibility(View.GONE);
        }

        // The checked state is applied last in both branches, so it follows the selector rather
        // than anything left on the reused checkbox.
        checkBox.setChecked(isChecked);
    }
}
