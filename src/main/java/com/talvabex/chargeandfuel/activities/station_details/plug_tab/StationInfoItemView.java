/*
 * A row built in code that shows a label and a value, with an optional icon on the left of the
 * value text. The constructor inflates station_info_item into the view first, because the name and
 * value TextViews it then looks up come from that layout.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvabex.chargeandfuel.R;

public class StationInfoItemView extends LinearLayout {
    public StationInfoItemView(Context context, String name, String value, @Nullable @DrawableRes Integer drawableRes) {
        super(context);
        init(context);

        TextView nameTextView = (TextView) findViewById(R.id.name);
        nameTextView.setText(name);

        TextView valueTextView = (TextView) findViewById(R.id.value);
        valueTextView.setText(value);

        if (drawableRes != null) {
            valueTextView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(drawableRes), null, null, null);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.station_info_item, this);
    }
}
