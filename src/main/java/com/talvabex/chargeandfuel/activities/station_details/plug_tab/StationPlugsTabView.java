/*
 * Scrollable plugs tab for one station, with a warning banner, a note, the list of plug rows, a
 * request-availability section and feedback and info buttons. Outside the layout editor,
 * onFinishInflate injects the activity and presenter and binds the child views. onAttachedToWindow
 * reads the presenter's Poi, shows the warnings and note, fills the plug list, and subscribes to
 * the presenter's Poi stream so that each new Poi rebuilds the plug rows. onDetachedFromWindow
 * ends that subscription. Clicks go to the presenter, and the info button shows a dialog on the
 * injected activity.
 */
package com.talvabex.chargeandfuel.activities.station_details.plug_tab;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailPresenter;
import com.talvabex.chargeandfuel.activities.station_details.di.StationComponent;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import dagger.DaggerService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public class StationPlugsTabView extends NestedScrollView {

    @Inject
    BaseActivity activity;
    @Inject
    StationDetailPresenter presenter;

    @BindView(R.id.station_details_warning_container)
    View stationDetailsWarningContainer;
    @BindView(R.id.station_details_warning_text)
    TextView stationDetailsWarningText;
    @BindView(R.id.icon_out_of_order)
    View iconOutOfOrder;
    @BindView(R.id.icon_third_party_direct_pay)
    View iconThirdPartyDirectPay;
    @BindView(R.id.icon_third_party_no_direct_pay)
    View iconThirdPartyNoDirectPay;
    @BindView(R.id.sessionRequestAvailabilityContainer)
    View sessionRequestAvailabilityContainer;
    @BindView(R.id.buttonRequestAvailability)
    TextView buttonRequestAvailability;

    /**
     * Set on each attach and unsubscribed on detach.
     */
    private Subscription subscription;

    public StationPlugsTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            // In the layout editor a plain presenter is created instead of an injected one, and
            // the views are not bound.
            presenter = new StationDetailPresenter();
            return;
        }

        DaggerService.<StationComponent>from(getContext()).inject(this);
        ButterKnife.bind(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Poi poi = presenter.getPoi();
        if (isInEditMode()) {
            poi = Poi.create(4);
        }

        ChargingColumn column = poi.column();

        // Both warnings can apply. Out-of-order is checked second, so its text replaces the
        // third-party text, while the icons from both checks stay visible.
        if (column.is3rdParty()) {
            stationDetailsWarningContainer.setVisibility(VISIBLE);
            if (column.isDirectPay()) {
                iconThirdPartyDirectPay.setVisibility(VISIBLE);
            } else {
                iconThirdPartyNoDirectPay.setVisibility(VISIBLE);
            }
            stationDetailsWarningText.setText(R.string.third_party_warning);
        }

        if (column.isTempOutOfOrder()) {
            stationDetailsWarningContainer.setVisibility(VISIBLE);
            iconOutOfOrder.setVisibility(VISIBLE);
            stationDetailsWarningText.setText(R.string.temp_out_of_order_warning);
        }

        // The note is found by id rather than bound, and it is hidden when empty so that it takes
        // no space.
        TextView noteTv = (TextView) findViewById(R.id.station_plug_note);
        if (!TextUtils.isEmpty(column.note())) {
            noteTv.setVisibility(VISIBLE);
            noteTv.setText(column.note());
        } else {
            noteTv.setVisibility(GONE);
        }

        addPlugs(poi.column().plugs());

        if (isInEditMode()) {
            return;
        }

        sessionRequestAvailabilityContainer
                .setVisibility(poi.column().shouldShowRequestAvailabilityNotification()
                        ? VISIBLE : GONE);

        // Each emitted Poi replaces only the plug rows; the warnings, note and availability
        // section keep what was set on attach.
        subscription = presenter.poiObservable().subscribe(poi1 -> {
            addPlugs(poi1.column().plugs());
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates from reaching a detached view; attaching again subscribes anew in
        // onAttachedToWindow.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.btn_send_feedback)
    void onSendFeedbackClick() {
        presenter.onSendFeedback();
    }

    // sub-elements

    public void addPlugs(@Nullable List<ChargingPlug> plugs) {
        // A null list is treated as empty, which just clears the container.
        if (plugs == null) {
            plugs = new ArrayList<>();
        }

        // The container is rebuilt from scratch, with a separator between neighbouring plug rows;
        // for example, three plugs give plug, separator, plug, separator, plug, which is five
        // children.
        LinearLayout plugContainer = (LinearLayout) findViewById(R.id.plug_container);
        plugContainer.removeAllViews();

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        for (int i = 0; i < plugs.size(); i++) {
            ChargingPlug plug = plugs.get(i);

            ChargingPlugView plugView = new ChargingPlugView(getContext());
            plugView.setPlug(plug);
            plugContainer.addView(plugView);

            if (i != plugs.size() - 1) {
                plugContainer.addView(layoutInflater.inflate(R.layout.station_plug_separator, this, false));
            }
        }
    }

    /**
     * Changes the button's text and background and disables it; nothing in this class enables it
     * again.
     */
    public void disableRequestAvailabilityNotificationButton() {
        buttonRequestAvailability.setText(getResources().getString(R.string.session_request_availability_notification_disabled));
        buttonRequestAvailability.setBackgroundResource(R.drawable.gray_button);
        buttonRequestAvailability.setEnabled(false);
    }

    @OnClick(R.id.buttonRequestAvailability)
    void onButtonRequestAvailabilityClick() {
        // The button is disabled right after the request is sent, so further taps on it do not
        // repeat the request.
        presenter.requestColumnAvailability();
        disableRequestAvailabilityNotificationButton();
    }

    @OnClick(R.id.buttonRequestAvailabilityInfo)
    void onButtonRequestAvailabilityInfoClick() {
        String title = getResources().getString(R.string.charging_station_availability_notification_info_title);
        String msg = getResources().getString(R.string.charging_station_availability_notification_info_message, presenter.getPoi().addressLine1());
        SimpleErrorDialog.Builder dialogBuilder = new SimpleErrorDialog.Builder(msg)
                .title(title);

        dialogBuilder.show(activity);
    }
}
