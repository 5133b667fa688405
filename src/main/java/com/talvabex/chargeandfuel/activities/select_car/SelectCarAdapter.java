/*
 * Shows cars as a single-choice list whose checked row is tracked by a SingleSelector. loadCars
 * resets the selector from each car's own selected flag and falls back to the last row; a tap
 * moves the selection. A tap sends check and uncheck payloads so only the two checkboxes change
 * instead of whole rows being rebound, then reports the tapped car to the listener.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.model.Car;

import java.util.ArrayList;
import java.util.List;

public class SelectCarAdapter extends RecyclerView.Adapter<SelectCarViewHolder> implements RecyclerViewClickListener {

    /**
     * Payload tags sent with notifyItemChanged and matched by string in the partial bind.
     */
    private static final String PAYLOAD_CHECK = "PAYLOAD_CHECK";
    private static final String PAYLOAD_UNCHECK = "PAYLOAD_UNCHECK";

    private final List<Car> cars = new ArrayList<>();
    private SingleSelector selector = new SingleSelector();
    private OnCarSelectedListener onCarSelectedListener;

    public SelectCarAdapter(OnCarSelectedListener onCarSelectedListener) {
        this.onCarSelectedListener = onCarSelectedListener;
    }

    public void loadCars(List<Car> cars) {
        this.cars.clear();
        this.cars.addAll(cars);
        selector.clear();

        int index = 0;
        // Each car flagged selected is passed to setItemChecked in list order.
        for (Car car : cars) {
            if (car.isSelected()) {
                selector.setItemChecked(index);
            }
            index++;
        }

        // With no flagged car the last row is checked, which is the default car the activity
        // appends. For 4 rows with none flagged, position 3 is checked.
        if (selector.isNothingSelected()) {
            selector.setItemChecked(cars.size() - 1);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectCarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car, parent, false);
        return new SelectCarViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(SelectCarViewHolder holder, int position) {
        Car car = cars.get(position);
        holder.bind(car, selector.isItemChecked(position));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectCarViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which reaches the two-argument
            // onBindViewHolder through super.
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Payloads other than the two tags are ignored.
                if (payload instanceof String) {
                    String updateType = String.valueOf(payload);
                    switch (updateType) {
                        case PAYLOAD_CHECK: {
                            holder.check();
                            break;
                        }
                        case PAYLOAD_UNCHECK: {
                            holder.uncheck();
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onClick(View view, int position) {
        // Tapping the row that is already checked does nothing, so the listener is not called
        // again.
        if (selector.isItemChecked(position)) return;

        selector.setItemChecked(position);
        // Read after setItemChecked, so it gives the row checked before this tap. With row 2
        // checked and row 0 tapped, row 2 gets PAYLOAD_UNCHECK and row 0 gets PAYLOAD_CHECK.
        int lastCheckedPosition = selector.getPreviousSelectedItemPosition();
        notifyItemChanged(lastCheckedPosition, PAYLOAD_UNCHECK);
        notifyItemChanged(position, PAYLOAD_CHECK);
        onCarSelectedListener.onCarSelected(cars.get(position));
    }
}
