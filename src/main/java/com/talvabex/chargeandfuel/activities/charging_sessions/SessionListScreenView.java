/*
 * A `LinearLayout` that makes up the session list screen: toolbar, warning text, list and
 * empty-state container. After inflation it binds its child views and, outside the layout editor,
 * injects the activity. When attached to a window it sets up the toolbar and the list.
 * `setSessions` keeps only sessions that are not running and installs a new adapter. The delete
 * menu item, row clicks and back navigation call the activity, which is cast to
 * `SessionListActivity`.
 */
package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.charging_sessions.di.SessionListComponent;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.util.DividerItemDecoration;
import com.talvabex.chargeandfuel.util.MenuTintUtils;

import dagger.DaggerService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SessionListScreenView extends LinearLayout {

    @Inject
    BaseActivity activity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.warning)
    TextView warningText;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_sessions_text)
    TextView noContentWarning;

    @BindView(R.id.no_station_warning_container)
    View warningContainer;

    /**
     * Two-argument constructor so the view can be created from the XML layout.
     */
    public SessionListScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs before the edit-mode check so the layout preview still gets its views;
        // injection is skipped there because no component is available.
        ButterKnife.bind(this);
        if(isInEditMode()) return;
        DaggerService.<SessionListComponent>from(getContext()).inject(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, not only the first; `activity` must already be injected because
        // `initUI` uses it as a `Context`.
        if (isInEditMode()) return;
        initUI();
    }

    public void setSessions(List<ChargingTransaction> sessions) {
        // Filters out running sessions; for [running A, finished B, finished C] the adapter gets
        // [B, C], and if every session is running the list is empty.
        List<ChargingTransaction> closed = new ArrayList<>();
        for (ChargingTransaction transaction : sessions) {
            if (!transaction.isRunning()) {
                closed.add(transaction);
            }
        }

        // A new adapter is created on each call instead of updating the old one; the cast fails
        // unless the injected activity is a `SessionListActivity`.
        recyclerView.setAdapter(new SessionListAdapter(closed, ((SessionListActivity) activity)::openStationDetails));
        // An empty filtered list, including the empty list passed after a delete, shows the
        // warning container; any finished session hides it.
        warningContainer.setVisibility(closed.isEmpty() ? VISIBLE : GONE);
    }

    private void initUI() {
        initToolbar();
        noContentWarning.setText(getResources().getString(R.string.no_closed_charging_sessions));
        // The warning text is made visible at every setup regardless of the list contents.
        warningText.setVisibility(VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(AppCompatResources.getDrawable(activity, R.drawable.session_list_item_divied)));
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(MenuTintUtils.getTintedDrawable(
                AppCompatResources.getDrawable(activity, R.drawable.ic_arrow_back_black_24dp),
                ContextCompat.getColor(activity, R.color.colorAccent)));

        toolbar.setTitle(R.string.session_list_title);

        toolbar.inflateMenu(R.menu.menu_charging_sessions);

        // Only the delete action is handled and returns true; any other item returns false so it
        // is left unhandled here.
        toolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_delete:
                    ((SessionListActivity) activity).onMenuActionDelete();
                    return true;
            }
            return false;
        });
        // Tinting comes after `inflateMenu` so that the menu items exist to be tinted.
        MenuTintUtils.tintAllMenuIcons(toolbar.getMenu(), ContextCompat.getColor(activity, R.color.colorAccent));

        toolbar.setNavigationOnClickListener(v -> {
            // The toolbar's back arrow behaves the same as the system back action.
            activity.onBackPressed();
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
