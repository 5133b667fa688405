/*
 * A clickable row that shows one charging plug: its name, status text, one or two plug-type icons
 * tinted with the theme's accent colour, a current-type icon and a point-status icon. Construction
 * injects the station presenter (outside the layout editor), inflates the row layout into the view
 * itself and binds the child views. setPlug then fills those views and stores the plug as the
 * view's tag. A click reads the tag back and passes the plug to the presenter to open a session,
 * provided at least one of its two plug types is known to PlugType.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.PlugType;

import dagger.DaggerService;

import javax.inject.Inject;

public class ChargingPlugView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.ic_plug_type)
    ImageView iconPlugType;
    @BindView(R.id.ic_plug_type_2)
    ImageView iconPlugType2;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.icon_3)
    ImageView icon3;
    @BindView(R.id.status)
    TextView status;

    @Inject
    StationDetailPresenter presenter;


    public ChargingPlugView(Context context) {
        super(context);
        init(context);
    }

    public ChargingPlugView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor no injection runs, so presenter stays null there.
        if (!isInEditMode()) {
            DaggerService.<StationComponent>from(getContext()).inject(this);
        }

        inflate(context, R.layout.station_plug_item, this);

        setClickable(true);
        setBackgroundResource(R.drawable.clickable_bg);
        setOrientation(HORIZONTAL);
        setOnClickListener(this);
        // Binding has to come after inflate, because the bound ids belong to the inflated
        // station_plug_item layout.
        ButterKnife.bind(this);
    }

    public void setPlug(@NonNull ChargingPlug plug) {
        name.setText("" + plug.name());
        status.setText(plug.statusStringResId());

        final TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
        // resolveAttribute is called with resolveRefs set to true, so data holds the final colour
        // value, and that value tints both plug-type icons.
        int colorAccent = typedValue.data;
        iconPlugType.setColorFilter(colorAccent);
        iconPlugType2.setColorFilter(colorAccent);

        if (plug.plugType() != null) {
            iconPlugType.setImageResource(plug.plugTypeDrawableResId());
        } else {
            iconPlugType.setVisibility(INVISIBLE);
        }
        if (plug.plugType2() != null) {
            iconPlugType2.setVisibility(VISIBLE);
            iconPlugType2.setImageResource(plug.plugType2DrawableResId());
        } else {
            iconPlugType2.setVisibility(GONE);
        }

        icon2.setImageResource(plug.currentTypeDrawablePlainResId());
        icon3.setImageResource(plug.getPointStatusDrawableResId());
        setTag(plug);
    }

    @Override
    public void onClick(View view) {
        ChargingPlug plug = (ChargingPlug)getTag();

        String pt1 = plug.plugType();
        String pt2 = plug.plugType2();

        // The click is ignored only when neither type passes PlugType.isKnown; for example, an
        // unknown first type with a known second type still opens the session.
        if (!(PlugType.isKnown(pt1) || PlugType.isKnown(pt2))) {
            return;
        }

        presenter.onOpenSessionActivity(plug);
    }
}
