/*
 * A card that shows either a "no active session" text or the address and provider logo of the
 * running charging session. It inflates its layout, binds the child views, and takes Picasso and
 * the presenter from the component found through its context. Attaching the view registers it with
 * the presenter, which then calls setSession or setNoActiveSessions. Detaching unregisters it, and
 * the two buttons forward clicks to the presenter. In layout preview, injection and the presenter
 * are skipped.
 */
package com.talvabex.chargeandfuel.activities.map.active_session;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.map.di.MapActivityComponent;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.util.GuiUtils;

import dagger.DaggerService;

import javax.inject.Inject;

/**
 * View which shows the current Active session, with the details
 * of the running {@link com.talvabex.chargeandfuel.model.ChargingTransaction}
 */
public class ActiveSessionView extends LinearLayout {

    @Inject
    Picasso picasso;

    @Inject
    ActiveSessionPresenter presenter;

    @BindView(R.id.current_active_session_empty_text)
    TextView noActiveSessionsText;

    @BindView(R.id.active_session_info_container)
    View activeSessionInfoContainer;

    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.address_line_1)
    TextView addressLine1;
    @BindView(R.id.address_line_2)
    TextView addressLine2;

    @BindView(R.id.current_active_session_button_navigate)
    Button buttonNavigate;

    @BindView(R.id.current_active_session_button_details)
    Button buttonDetails;

    public ActiveSessionView(Context context) {
        super(context);
        inflate(context, R.layout.current_active_session_screen, this);
        // Binding must follow inflation because the bound ids only exist once the layout's
        // children are added.
        ButterKnife.bind(this);

        // Preview returns before the component lookup, so picasso and presenter stay null there.
        if (isInEditMode())
            return;

        MapActivityComponent component = DaggerService.from(getContext());
        component.inject(this);

        // Starts in the empty state until the presenter delivers a session.
        setNoActiveSessions();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (isInEditMode())
            return;

        presenter.takeView(this);
        // Session results are posted to the main thread after takeView returns, so this reset runs
        // before them rather than overwriting them.
        setNoActiveSessions();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view is dropped before super so polling stops while the view is being detached. In
        // preview there is no presenter.
        if (!isInEditMode()) presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.current_active_session_button_navigate)
    public void activeSessionNavigateClick() {
        presenter.navigateToPoi();
    }

    @OnClick(R.id.current_active_session_button_details)
    public void activeSessionDetailsClick() {
        presenter.openSessionScreen();
    }

    public void setSession(ChargingTransaction activeChargingTransaction) {
        noActiveSessionsText.setVisibility(GONE);
        activeSessionInfoContainer.setVisibility(VISIBLE);

        addressLine1.setText(activeChargingTransaction.poi().addressLine1());
        addressLine2.setText(activeChargingTransaction.poi().addressLine2());

        // The logo URL is requested for 96 dp in pixels. NO_CACHE skips the disk cache so the logo
        // is fetched fresh, and fit plus centerInside scale it inside the icon's measured bounds
        // while keeping its aspect ratio.
        picasso.load(activeChargingTransaction.poi().column().getLogoURL(GuiUtils.dpToPx(96)))
                .placeholder(R.drawable.ic_provider_unknown)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .fit()
                .centerInside()
                .into(icon);
    }

    /**
     * Set views to Active not present;
     * Show the corresponding message
     */
    public void setNoActiveSessions() {
        // Only visibility changes here. The old address text and logo remain in the hidden
        // container.
        noActiveSessionsText.setVisibility(VISIBLE);
        activeSessionInfoContainer.setVisibility(GONE);
    }
}
