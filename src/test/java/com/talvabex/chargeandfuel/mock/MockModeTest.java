/*
 * Turns on the debug mock mode and checks that the map, a station's details, the session list and
 * a running session all show data. Meanwhile the test backend must receive no new charging column
 * or charging session requests. A TestScheduler, installed as RxJava's computation scheduler,
 * drives the running session's timed polling. tearDown resets the RxJava hooks so later tests get
 * the normal schedulers back, and it releases the debug application.
 */
package com.talvabex.chargeandfuel.mock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talvabex.chargeandfuel.DebugBuildApplication;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.debug.DebugUtils;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Poi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.talvabex.chargeandfuel.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = DebugBuildApplication.class)
public class MockModeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        DebugBuildApplication.release();
    }

    /** Stations, a station, sessions and a running session polled until it finishes, none from the server. */
    @Test
    public void mockModeShowsStationsAndSessionsWithoutTheServer() {
        // Request counts taken before mock mode is enabled. The final two assertions compare
        // against them, so any call to these paths during the test fails it.
        int columnCalls = Screens.BACKEND.requestCount("api/v1/chargingColumn"), sessionCalls = Screens.BACKEND.requestCount("api/v1/chargingsession");
        DebugUtils.setDebugOption(app, DebugUtils.DEBUG_MOCK_MODE, true);
        // The component is kept so that the mock sessions can later be read straight from its data
        // provider.
        AppComponent component = MyApplication.instance().component();
        Activity map = SignedIn.map();
        RecyclerView stations = map.findViewById(R.id.recyclerView);
        // Waits for the mock list of 50 stations and at least one laid-out row, because the click
        // below needs a child view to act on.
        await(() -> stations.getAdapter() != null && stations.getAdapter().getItemCount() == 50 && stations.getChildCount() > 0);
        stations.getChildAt(0).performClick();
        Intent detail = Screens.started(map);
        assertEquals(StationDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen station travels to the detail screen as a parcelable extra keyed by Poi's
        // simple class name.
        Poi station = detail.getParcelableExtra(Poi.class.getSimpleName());
        assertEquals("Am Weichselgarten", station.street());
        assertTrue(Screens.texts(Screens.launch(detail).getWindow().getDecorView()).contains(app.getString(R.string.third_party_warning)));

        Activity list = Screens.launch(new Intent(app, SessionListActivity.class));
        RecyclerView sessions = list.findViewById(R.id.recycler_view);
        // The session list must show the five mock sessions.
        await(() -> sessions.getAdapter() != null && sessions.getAdapter().getItemCount() == 5);

        // The mock session answers each poll after 2 s and polls again after 5 s: a test clock runs them.
        TestScheduler clock = new TestScheduler();
        // Every request for the computation scheduler now gets the test clock, so delays pass only
        // when the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        // The tenth mock session, at index 9, is taken directly from the data provider and handed
        // to the session screen.
        ChargingTransaction running = component.appDataProvider().sessions().blockingGet().data.get(9);
        Activity session = Screens.launch(new Intent(app, SessionActivity.class).putExtra(SessionActivity.EXTRA_CHARGING_TRANSACTION, running));
        TextView price = session.findViewById(R.id.price_first);
        // Each await poll moves the test clock on by one second, until the first price shown
        // starts with 11.
        await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return price.getText().toString().startsWith("11");
        });
        // Sixty more seconds cover many poll cycles; afterwards the price must still start with
        // 11.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(price.getText().toString().startsWith("11"));
        // Neither path was requested during the test, so everything shown came from mock data.
        assertEquals(columnCalls, Screens.BACKEND.requestCount("api/v1/chargingColumn"));
        assertEquals(sessionCalls, Screens.BACKEND.requestCount("api/v1/chargingsession"));
    }
}
