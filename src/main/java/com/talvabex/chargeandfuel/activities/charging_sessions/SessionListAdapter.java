/*
 * Feeds a fixed list of charging transactions to a `RecyclerView`, one row per transaction. Each
 * new row is inflated and handed to a `ViewHolder`, whose constructor binds the row's views,
 * injects the activity and image loader from the context's component, and registers the row's
 * click handler. `bind` fills in the logo, address, date, duration, price and AC/DC icons. Clicks
 * report the last transaction bound to that holder to the listener the caller supplied.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.support.annotation.NonNull;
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
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.charging_sessions.di.SessionListComponent;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.util.GuiUtils;

import dagger.DaggerService;

import java.util.List;

import javax.inject.Inject;

public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {

    /**
     * Stored as passed in, without a copy; the adapter never notifies of changes, so the caller
     * should not change this list after handing it over.
     */
    private final List<ChargingTransaction> data;
    private ViewHolder.OnTransactionItemClick onItemClickListener;

    SessionListAdapter(List<ChargingTransaction> data, ViewHolder.OnTransactionItemClick onItemClickListener) {
        this.data = data;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // `attachToRoot` is false because the `RecyclerView` attaches rows itself; the parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.session_list_item, parent, false);
        return new ViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // `position` runs from 0 to `size() - 1`, matching `getItemCount`.
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Used as the `Context` for formatting the date and duration text.
         */
        @Inject
        BaseActivity activity;

        @Inject
        Picasso picasso;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.icon_running)
        ImageView iconRunning;

        @BindView(R.id.address_line_1)
        TextView addressLine1;

        @BindView(R.id.address_line_2)
        TextView addressLine2;

        @BindView(R.id.price)
        TextView price;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.icon_ac)
        ImageView iconAC;

        @BindView(R.id.icon_dc)
        ImageView iconDC;

        @BindView(R.id.duration_container)
        View durationContainer;

        @BindView(R.id.price_container)
        View priceContainer;

        private OnTransactionItemClick onItemClickListener;
        /**
         * Null until the first `bind`; it is replaced on every rebind so a recycled row reports
         * the transaction it currently shows.
         */
        ChargingTransaction currentItem;

        public ViewHolder(View itemView, OnTransactionItemClick onItemClickListener) {
            super(itemView);
            // View binding runs before injection; the row's context must expose a
            // `SessionListComponent`, or the injection lookup cannot succeed.
            ButterKnife.bind(this, itemView);
            DaggerService.<SessionListComponent>from(itemView.getContext()).inject(this);
            this.onItemClickListener = onItemClickListener;


            // Makes the whole row the click target, routed to `onClick` below.
            itemView.setClickable(true);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards `currentItem` rather than an adapter position, so the listener receives the
            // transaction itself; the listener must not be null.
            onItemClickListener.onItemClick(currentItem);
        }

        void bind(ChargingTransaction chargingTransaction) {
            currentItem = chargingTransaction;
            // Requests a logo sized for 96dp converted to pixels. The placeholder shows until the
            // image arrives. `NO_CACHE` skips the disk cache lookup. `fit` and `centerInside`
            // scale the image to the icon's measured bounds.
            picasso.load(chargingTransaction.poi().column().getLogoURL(GuiUtils.dpToPx(96)))
                    .placeholder(R.drawable.ic_provider_unknown)
                    .networkPolicy(NetworkPolicy.NO_CACHE)
                    .fit()
                    .centerInside()
                    .into(icon);
            addressLine1.setText(chargingTransaction.poi().addressLine1());
            addressLine2.setText(chargingTransaction.poi().addressLine2());
            date.setText(chargingTransaction.dateString(activity));

            // Running and finished sessions are mutually exclusive layouts: a running one shows
            // the running icon and hides duration and price, a finished one does the opposite.
            iconRunning.setVisibility(chargingTransaction.isRunning() ? View.VISIBLE : View.GONE);

            durationContainer.setVisibility(chargingTransaction.isRunning() ? View.GONE : View.VISIBLE);
            priceContainer.setVisibility(chargingTransaction.isRunning() ? View.GONE : View.VISIBLE);


            // The AC and DC checks are independent, so a column can show both icons, one, or
            // neither.
            iconAC.setVisibility(chargingTransaction.poi().column().isAC() ? View.VISIBLE : View.GONE);
            iconDC.setVisibility(chargingTransaction.poi().column().isDC() ? View.VISIBLE : View.GONE);

            // Text is set even when the container is hidden, so a rebound row never keeps another
            // transaction's values.
            duration.setText(chargingTransaction.durationAsString(activity));

            price.setText(chargingTransaction.priceString());
        }

        public interface OnTransactionItemClick {
            void onItemClick(ChargingTransaction chargingTransaction);
        }
    }
}
