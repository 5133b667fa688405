/*
 * Drives SessionActivity under Robolectric against Screens.BACKEND. Each test opens the screen
 * with the intent extras that a station's plug row or a running session would pass, then checks
 * start, status polling, stop, error and retry through the button texts and the backend's request
 * counts. Every test signs in with CARD and moves RxJava computation work onto a TestScheduler, so
 * status polling only advances when a test moves that clock. It also waits, through the launcher,
 * until the config prices are stored. Where a test needs a session to exist already, the session
 * helpers on app's component set it up or clean it up in blocking calls outside the screen.
 */
package com.talvabex.chargeandfuel.activities.session;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.ChargingTransaction;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.widget.RatingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionScreenTest {

    private static final String CARD = "49098765432109876";
    /** The 5 s status polling waits on this clock. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Component taken after sign-in; tests call its managers and providers directly to seed state
     * and to check what the screen stored.
     */
    private AppComponent app;

    @Before
    public void signIn() {
        // Set before any screen is launched, because a polling interval picks its scheduler when
        // it is created; after this, polling runs only when a test advances clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        SignedIn.session(CARD);
        app = MyApplication.instance().component();
        // the app's start fetches the config, whose price texts the session screen shows
        Screens.launch(Screens.launcher());
        // The config arrives asynchronously, so setup waits until the AC price text is stored
        // before any test opens a screen that shows it.
        await(() -> app.provideSettingsManager().getAcCosts() != null);
    }

    @After
    public void reset() {
        // Restores the default schedulers so later test classes do not keep this test's clock.
        RxJavaHooks.reset();
    }

    @Test
    public void startRunsPollsAndStops() {
        SessionActivity screen = open("CAF-MUC-001", "MUC001-3");
        // Log count taken before the session; the last wait compares against it to see that
        // finishing the session adds exactly one log entry.
        int logs = Screens.BACKEND.logs.size();
        assertTrue(text(screen, R.id.costs_info).startsWith(Screens.BACKEND.config.get("price_text_ac").getAsString()));

        click(screen.findViewById(R.id.button_start_charging));
        await(() -> text(screen, R.id.button_start_charging).equals(screen.getString(R.string.start_charging_stop_button_text)));
        String id = app.provideSettingsManager().getLastActiveSessionId();
        assertTrue(id.startsWith("tx-"));

        // Moves Screens.BACKEND's clock by 125, after which the time field should read a value
        // starting 02:0. Each time await checks the condition, the lambda also moves the poll
        // clock 5 seconds, so status polls keep running until the shown time catches up.
        Screens.BACKEND.advanceClock(125);
        await(() -> {
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return text(screen, R.id.time).startsWith("02:0");
        });
        assertTrue(text(screen, R.id.price_first).startsWith("1.6"));

        // the tenth successful session in a row makes the rating prompt due
        for (int i = 0; i < 9; i++) app.provideSettingsManager().increeseNumberOfSuccessfullTransactions();
        // Stopping should make exactly one more status request, which is checked once the button
        // shows its restart text.
        int statusCalls = Screens.BACKEND.requestCount("api/v1/chargingsession/status");
        click(screen.findViewById(R.id.button_start_charging));
        await(() -> text(screen, R.id.button_start_charging).equals(screen.getString(R.string.start_charging_start_button_restart_text)));
        assertEquals(statusCalls + 1, Screens.BACKEND.requestCount("api/v1/chargingsession/status"));
        // The stop clears the stored active session id, and with the increments above the
        // RatingDialog fragment is added under its class name.
        assertNull(app.provideSettingsManager().getLastActiveSessionId());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(RatingDialog.class.getName()));
        await(() -> Screens.BACKEND.logs.size() == logs + 1);
    }

    @Test
    public void failedStartShowsTheServersMessage() {
        SessionActivity screen = open("CAF-BER-001", "BER001-2");
        // Gives the successful-session counter a nonzero value first, so the final check can show
        // that the failed start reset it.
        app.provideSettingsManager().increeseNumberOfSuccessfullTransactions();

        click(screen.findViewById(R.id.button_start_charging));
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog shows the error text Screens.BACKEND sends for this occupied plug, and the
        // button stays on its start text so the start can be tried again.
        assertTrue(Screens.dialogText().contains("This charging point is occupied."));
        assertEquals(screen.getString(R.string.start_charging_start_button_text), text(screen, R.id.button_start_charging));
        // a failed start breaks the run of successful sessions
        assertEquals(1, app.provideSettingsManager().increeseNumberOfSuccessfullTransactions());
    }

    @Test
    public void occupiedPlugRequestsAvailabilityNotice() {
        SessionActivity screen = open("CAF-BER-001", "BER001-2");

        click(screen.findViewById(R.id.buttonRequestAvailability));
        await(() -> !Screens.BACKEND.notifyRequests.isEmpty());
        // The latest notify request is checked, because Screens.BACKEND is shared and earlier
        // requests may still be in the list.
        assertEquals("BER001-2", Screens.BACKEND.notifyRequests.get(Screens.BACKEND.notifyRequests.size() - 1).get("evse_code").getAsString());
        assertEquals(screen.getString(R.string.session_request_availability_notification_disabled), text(screen, R.id.buttonRequestAvailability));
    }

    @Test
    public void reopenedFromTheActiveSessionTabStops() {
        Poi poi = app.appDataProvider().column("CAF-MUC-001").toBlocking().first().data;
        // Starts plug index 2 of the column through the session provider, so the screen is opened
        // for a session that is already running and begins in stop mode.
        app.sessionProvider().start(poi.column().plugs().get(2)).toBlocking().first();
        // as ActiveSessionPresenter.openSessionScreen does with the running session it polled
        ChargingTransaction running = app.appDataProvider().runningSessions().blockingGet().data.get(0);
        Intent intent = new Intent(MyApplication.instance(), SessionActivity.class);
        intent.putExtra("EXTRA_CHARGING_TRANSACTION", running);
        SessionActivity screen = (SessionActivity) Screens.launch(intent);
        await(() -> text(screen, R.id.button_start_charging).equals(screen.getString(R.string.start_charging_stop_button_text)));
        // The plug title comes from the transaction extra alone, since no Poi or ChargingPlug
        // extra is passed here.
        assertEquals("Type 2", text(screen, R.id.plug_title));

        click(screen.findViewById(R.id.button_start_charging));
        await(() -> text(screen, R.id.button_start_charging).equals(screen.getString(R.string.start_charging_start_button_restart_text)));
        assertTrue(app.appDataProvider().runningSessions().blockingGet().data.isEmpty());
    }

    /** With the server out of reach, a start goes back to "start" and a stop to polling, so each can be tried again. */
    @Test
    public void startOrStopWithoutAnAnswerCanBeTriedAgain() {
        // Keeps the working URL so the finally block can put it back whatever fails in between.
        String url = System.getProperty("service.url"), id = null;
        // Points the service at a path under missing/, so calls from a newly built component get
        // no usable answer while Screens.BACKEND still counts them under that prefix.
        System.setProperty("service.url", url + "missing/");
        try {
            // Drops the cached component so the screens opened next get one built with the changed
            // URL, while app still holds the earlier component that reaches the working paths.
            MyApplication.instance().clearComponent();
            SessionActivity start = open("CAF-MUC-001", "MUC001-3");
            click(start.findViewById(R.id.button_start_charging));
            // One start request is sent, then the button returns to its start text, which lets the
            // second click send a second start.
            await(() -> Screens.BACKEND.requestCount("missing/api/v1/chargingsession/start") == 1
                    && text(start, R.id.button_start_charging).equals(start.getString(R.string.start_charging_start_button_text)));
            click(start.findViewById(R.id.button_start_charging));
            await(() -> Screens.BACKEND.requestCount("missing/api/v1/chargingsession/start") == 2);

            // Uses app, built before the URL change, so this session really starts and gives the
            // stop screen a running session to stop.
            Poi poi = app.appDataProvider().column("CAF-MUC-001").toBlocking().first().data;
            id = app.sessionProvider().start(poi.column().plugs().get(2)).toBlocking().first().data.transactionId();
            Intent intent = new Intent(MyApplication.instance(), SessionActivity.class);
            intent.putExtra("EXTRA_CHARGING_TRANSACTION", app.appDataProvider().runningSessions().blockingGet().data.get(0));
            SessionActivity stop = (SessionActivity) Screens.launch(intent);
            // Status polls counted before the stop, so the wait below sees at least one poll after
            // the failed stop.
            int polls = Screens.BACKEND.requestCount("missing/api/v1/chargingsession/status");
            click(stop.findViewById(R.id.button_start_charging));
            // A failed stop returns the screen to polling with its stop text, so a second click
            // sends the stop again.
            await(() -> Screens.BACKEND.requestCount("missing/api/v1/chargingsession/status") > polls
                    && text(stop, R.id.button_start_charging).equals(stop.getString(R.string.start_charging_stop_button_text)));
            click(stop.findViewById(R.id.button_start_charging));
            await(() -> Screens.BACKEND.requestCount("missing/api/v1/chargingsession/stop") == 2);
        } finally {
            System.setProperty("service.url", url);
            // Stops the directly started session through the earlier component so later tests find
            // the plug free; id stays null if that start never returned.
            if (id != null) app.sessionProvider().stop(id).toBlocking().first();
        }
    }

    /** Third-party and card-only plugs cannot be started here; a free-mode station needs no start. */
    @Test
    public void plugsNotStartedFromTheApp() {
        SessionActivity thirdParty = open("EXT-BER-003", "BER003-1");
        assertEquals(thirdParty.getString(R.string.vw_start_charging_3rd_party), text(thirdParty, R.id.button_start_charging));
        assertFalse(thirdParty.findViewById(R.id.button_start_charging).isEnabled());

        SessionActivity cardOnly = open("CAF-BER-002", "BER002-2");
        assertEquals(cardOnly.getString(R.string.vw_start_charging_just_card_text), text(cardOnly, R.id.button_start_charging));
        assertFalse(cardOnly.findViewById(R.id.button_start_charging).isEnabled());

        int starts = Screens.BACKEND.requestCount("api/v1/chargingsession/start");
        SessionActivity free = open("CAF-MUC-002", "MUC002-1");
        click(free.findViewById(R.id.button_start_charging));
        // The free-mode click shows a description dialog, and the unchanged count shows that no
        // start request was sent.
        assertTrue(Screens.dialogText().contains(free.getString(R.string.session_start_free_mode_description)));
        assertEquals(starts, Screens.BACKEND.requestCount("api/v1/chargingsession/start"));
    }

    /**
     * Fetches the column in a blocking call and puts on the intent its Poi, the plug with the
     * matching EVSE code (the last match if several match, null if none), and the column's
     * transaction id only when it has one.
     */
    private SessionActivity open(String column, String evse) {
        Poi poi = app.appDataProvider().column(column).toBlocking().first().data;
        ChargingPlug plug = null;
        for (ChargingPlug p : poi.column().plugs()) if (p.evseCode().equals(evse)) plug = p;
        // as StationDetailPresenter.onOpenSessionActivity does for a plug row
        Intent intent = new Intent(MyApplication.instance(), SessionActivity.class);
        intent.putExtra(Poi.class.getSimpleName(), poi);
        intent.putExtra(ChargingPlug.class.getSimpleName(), plug);
        if (poi.column().transactionId() != null) intent.putExtra("EXTRA_TRANSACTION_ID", poi.column().transactionId());
        return (SessionActivity) Screens.launch(intent);
    }

    /**
     * The view must exist and be a TextView, or a NullPointerException or ClassCastException ends
     * the test.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
