package com.talvabex.chargeandfuel.activities.charging_sessions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SessionTransaction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;

import static com.talvabex.chargeandfuel.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionListTest {

    private AppComponent app;

    @Before
    public void signIn() {
        // Stores a session and routes to the map screen, so the providers used below act for a
        // signed-in card.
        SignedIn.map();
        app = MyApplication.instance().component();
    }

    @Test
    public void listsFinishedSessionsAndOpensTheirStation() {
        Poi poi = app.appDataProvider().column("CAF-MUC-001").toBlocking().first().data;
        // 595 s is 9 min 55 s, yet the row is expected to read "0 h 10 min", so the list shows the
        // duration rounded to whole minutes rather than with the seconds cut off.
        SessionTransaction done = stop(start(poi.column().plugs().get(0)), 595);
        // A second session is left running while the list opens; the icon check below expects no
        // row to be marked running, and the session is stopped once that check is done.
        String running = start(poi.column().plugs().get(2));

        SessionListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() > 0);
        String first = Screens.texts(rows.getChildAt(0));
        assertTrue(first, first.contains(poi.addressLine1()) && first.contains("0 h 10 min")
                && first.contains(new DecimalFormat("0.00").format(done.priceFinal())));
        for (int i = 0; i < rows.getChildCount(); i++) assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.icon_running).getVisibility());
        stop(running, 0);

        // The first row is the finished session at this station, so tapping it must open that
        // station's details with the Poi passed as a parcelable under its class's simple name.
        rows.getChildAt(0).performClick();
        Intent details = Screens.started(list);
        assertEquals(StationDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(poi.code(), ((Poi) details.getParcelableExtra(Poi.class.getSimpleName())).code());
    }

    @Test
    public void deleteAsksThenEmptiesTheHistory() {
        Poi poi = app.appDataProvider().column("CAF-MUC-001").toBlocking().first().data;
        stop(start(poi.column().plugs().get(0)), 60);
        SessionListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getChildCount() > 0);

        ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(ask.getWindow().getDecorView()).contains(list.getString(R.string.session_list_delete_dialog_message)));
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> list.findViewById(R.id.no_station_warning_container).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains(list.getString(R.string.no_closed_charging_sessions)));
        assertEquals(0, rows.getAdapter().getItemCount());
        // The stored history is checked as well as the adapter, so deleting must clear the data
        // provider's sessions and not just the view.
        assertTrue(app.appDataProvider().sessions().blockingGet().data.isEmpty());
    }

    private SessionListActivity openList() {
        // as the drawer does (MapScreenPresenter.openChargingSessions)
        return (SessionListActivity) Screens.launch(new Intent(MyApplication.instance(), SessionListActivity.class));
    }

    private String start(ChargingPlug plug) {
        return app.sessionProvider().start(plug).toBlocking().first().data.transactionId();
    }

    private SessionTransaction stop(String id, long afterSeconds) {
        Screens.BACKEND.advanceClock(afterSeconds);
        return app.sessionProvider().stop(id).toBlocking().first().data;
    }
}
