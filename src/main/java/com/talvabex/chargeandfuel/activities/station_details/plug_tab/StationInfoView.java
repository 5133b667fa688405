/*
 * Lists a station's details as label/value rows. Injection happens in onFinishInflate, and
 * onAttachedToWindow builds the rows from the presenter's Poi and its ChargingColumn. A plug-type
 * summary row comes first. After it come rows for opening hours, operator, parking spaces,
 * location info, parking type, maximum parking duration and maximum free parking duration, each
 * added only when its value is non-empty or, for parking spaces, above zero. Parking type is the
 * only row with an icon and a localized value; the others go through addInfoItemView as plain
 * text. In the layout editor both methods return early, so the view stays empty there.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.ParkingType;
import com.talvabex.chargeandfuel.model.Poi;

import dagger.DaggerService;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class StationInfoView extends LinearLayout {


    @Inject
    StationDetailPresenter presenter;

    public StationInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            return;
        }
        DaggerService.<StationComponent>from(getContext()).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }

        Timber.d("onAttachedToWindow");
        // The rows are built anew on every attach.
        removeAllViews();

        Poi poi = presenter.getPoi();
        ChargingColumn column = poi.column();

        // Builds one line per plug type. prepend is empty before the first entry and "\n"
        // afterwards, so there is no leading or trailing newline. For example, counts {A=2, B=1}
        // give "2 x <name of A>\n1 x <name of B>", in the map's iteration order.
        StringBuilder plugTypesText = new StringBuilder();
        String prepend = "";
        for (Map.Entry<String, Integer> plugCount : column.plugTypeCount().entrySet()) {
            String plugType = plugCount.getKey();
            Integer count = plugCount.getValue();
            plugTypesText.append(prepend);
            prepend = "\n";
            plugTypesText.append(String.format("%d x %s", count, getContext().getString(ChargingPlug.plugTypeNamePlainResId(plugType))));
        }
        // This row is added even when the map is empty, in which case its value is an empty
        // string.
        addInfoItemView(R.string.charging_station_info_plug_type, plugTypesText.toString());


        if (!TextUtils.isEmpty(column.workingHours())) {
            addInfoItemView(R.string.charging_station_info_parking_opening_hours, column.workingHours());
        }

        if (!TextUtils.isEmpty(column.providerName())) {
            addInfoItemView(R.string.charging_station_info_operator, column.providerName());
        }

        if (column.parkingSpaces() > 0) {
            addInfoItemView(R.string.charging_station_info_parking_situation, "" + column.parkingSpaces());
        }

        if (!TextUtils.isEmpty(column.locationInfo())) {
            addInfoItemView(R.string.charging_station_info_location_info, column.locationInfo());
        }

        if (!TextUtils.isEmpty(column.parkingType())) {
            addView(new StationInfoItemView(getContext(), getContext().getString(R.string.charging_station_info_parking_type), getContext().getString(ParkingType.nameResId(column.parkingType())), ParkingType.iconResId(column.parkingType())));
        }

        if (!TextUtils.isEmpty(poi.maxParkingDuration())) {
            addInfoItemView(R.string.charging_station_info_max_parking_duration, poi.maxParkingDuration());
        }

        if (!TextUtils.isEmpty(poi.maxFreeParkingDuration())) {
            addInfoItemView(R.string.charging_station_info_max_free_parking_duration, poi.maxFreeParkingDuration());
        }
    }

    private void addInfoItemView(@StringRes int nameResId, String value) {
        addView(new StationInfoItemView(getContext(), getContext().getString(nameResId), value, null));
    }

}
