/*
 * Exercises the station details screen the way the map opens it. A progress dialog over
 * MapActivity fetches the column and starts StationDetailActivity, which the tests launch and then
 * drive through its tabs, plug rows, buttons, map and the photo viewer. Screens.BACKEND answers
 * the app's calls, and a second card makes its own start and stop calls over HTTP to occupy plugs.
 * The screen sees such a change on its next poll, once a test advances the TestScheduler that
 * replaces RxJava's computation scheduler. Tests that take a plug this way free it in finally,
 * because the backend state is shared with later tests.
 */
package com.talvabex.chargeandfuel.activities.station_details;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.photo.PhotoActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.Car;
import com.talvabex.chargeandfuel.model.ChargingColumn;
import com.talvabex.chargeandfuel.model.ChargingPlug;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.Screens.click;
import static com.talvabex.chargeandfuel.Screens.googleMap;
import static com.talvabex.chargeandfuel.SignedIn.CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station details, opened as the map opens them, with a session the backend stand-in issued. */
@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {
    /**
     * Card for the second driver; its bearer token makes sessions started through post belong to a
     * card other than the signed-in CARD.
     */
    static final String OTHER_DRIVER = "49098765432109876";
    /** The polling delay runs on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void signIn() {
        SignedIn.session(CARD);
        // Installed before any screen is opened, so the details screen's polling delay runs only
        // when a test advances clock.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
    }

    @After
    public void resetHooks() {
        // Puts back the default computation scheduler so later tests are not tied to this clock.
        RxJavaHooks.reset();
    }

    @Test
    public void detailsShowPlugsInfoAndPhotosRefreshAndOpenTheSessionOfAPlug() {
        // Counted before opening, so the wait can tell that opening the details fetched the
        // provider logo.
        int logos = Screens.BACKEND.requestCount("api/v1/photo/provider");
        StationDetailActivity details = open("CAF-BER-001", 1500);
        await(() -> Screens.BACKEND.requestCount("api/v1/photo/provider") > logos);
        View root = details.findViewById(android.R.id.content);
        String plugs = Screens.texts(root);
        // The distance 1500 passed to open is shown as 1.5km under the address.
        assertTrue(plugs, plugs.contains("Alexanderplatz 1\n10178 Berlin\n1.5km"));
        assertTrue(plugs, plugs.contains("Charging point 1\nAvailable\nCharging point 2\nOccupied"));

        // Tab 1 holds the info, tab 2 the photos.
        selectTab(details, 1);
        String info = Screens.texts(details.findViewById(R.id.station_tab_info));
        assertTrue(info, info.contains("2 x Type 2") && info.contains("24/7") && info.contains("Charge&Fuel")
                && info.contains("In front of the department store") && info.contains("Public"));

        int photos = Screens.BACKEND.requestCount("api/v1/photo");
        selectTab(details, 2);
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // Opening the photos tab lists two thumbnails and loads each of them, adding at least two
        // photo requests.
        await(() -> Screens.BACKEND.requestCount("api/v1/photo") >= photos + 2);

        // Another driver takes the free plug; the next poll shows it.
        String tx = otherDriverStarts("BER001-1");
        try {
            selectTab(details, 0);
            // Ten seconds on the poll clock make the details reload the plugs, which now show the
            // first one as occupied.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            await(() -> Screens.texts(root).contains("Charging point 1\nOccupied"));
        } finally {
            otherDriverStops(tx);
        }

        ((ViewGroup) details.findViewById(R.id.plug_container)).getChildAt(0).performClick();
        // The click on the first plug row starts SessionActivity with that plug and the station's
        // Poi as extras, keyed by their simple class names.
        Intent session = shadowOf(details).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("BER001-1", ((ChargingPlug) session.getParcelableExtra(ChargingPlug.class.getSimpleName())).evseCode());
        assertEquals("poi-ber-001", ((Poi) session.getParcelableExtra(Poi.class.getSimpleName())).code());
    }

    @Test
    public void occupiedStationOffersAnAvailabilityNotification() {
        String tx = otherDriverStarts("BER001-1");
        try {
            // With BER001-1 taken by the other driver, the station counts as occupied and shows
            // the availability button.
            StationDetailActivity details = open("CAF-BER-001", 1500);
            TextView button = details.findViewById(R.id.buttonRequestAvailability);
            assertTrue(button.isShown());
            int before = Screens.BACKEND.notifyRequests.size();
            click(button);
            await(() -> Screens.BACKEND.notifyRequests.size() > before);
            // After the notify request the button is disabled and shows its requested text; the
            // info button explains the notice in a dialog that names the address.
            assertFalse(button.isEnabled());
            assertEquals("Notification requested", button.getText().toString());

            click(details.findViewById(R.id.buttonRequestAvailabilityInfo));
            assertTrue(dialogText(details).contains("We will notify you when a charging point at Alexanderplatz 1 is free."));
        } finally {
            otherDriverStops(tx);
        }
    }

    @Test
    public void favouriteRouteMapTypeRecentreAndFullScreen() {
        // The distance 300_000 here is what gets compared with the selected car's range when the
        // route button is pressed.
        StationDetailActivity details = open("CAF-MUC-001", 300_000);
        View favourite = details.findViewById(R.id.station_favorite);
        favourite.performClick();
        // Each click toggles the favourite on the backend for CARD, so two clicks add the column
        // and then remove it.
        await(() -> Screens.BACKEND.favourites(CARD).contains("CAF-MUC-001"));
        favourite.performClick();
        await(() -> !Screens.BACKEND.favourites(CARD).contains("CAF-MUC-001"));

        // The selected car's range decides: 258 km is out of range for 300 km, 395 km is not.
        SettingsManager settings = MyApplication.instance().component().provideSettingsManager();
        List<Car> cars = MyApplication.instance().component().appDataProvider().getCars().blockingGet().data;
        settings.setSelectedCar(cars.get(1));
        details.findViewById(R.id.station_route).performClick();
        assertTrue(dialogText(details).contains("This station may be beyond the range of your car."));
        // android.R.id.button2 is the dialog's negative button and cancels; button1 below is the
        // positive one and starts navigation to the station's coordinates.
        clickDialogButton(details, android.R.id.button2);
        settings.setSelectedCar(cars.get(0));
        details.findViewById(R.id.station_route).performClick();
        assertTrue(dialogText(details).contains("Start navigation to Marienplatz 8?"));
        clickDialogButton(details, android.R.id.button1);
        assertEquals("google.navigation:q=48.1374,11.5755", shadowOf(details).getNextStartedActivity().getData().toString());

        GoogleMap map = googleMap(details, R.id.map_container);
        details.findViewById(R.id.map_type_control).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());

        View mapView = ((SupportMapFragment) details.getSupportFragmentManager().findFragmentById(R.id.map_container)).getView();
        // A tap on the map enters full screen and hides the details container.
        tap(mapView);
        assertTrue(details.presenter.isFullScreen());
        assertEquals(View.GONE, details.findViewById(R.id.station_details_container).getVisibility());
        // Moves the camera away so the centre button has something to undo; after idling, the
        // camera is back on the station's latitude.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new com.google.android.gms.maps.model.LatLng(48.2, 11.6)));
        details.findViewById(R.id.station_map_center).performClick();
        idle();
        assertEquals(48.1374, map.getCameraPosition().target.latitude, 1e-6);
        // In full screen, back leaves full screen and keeps the details open instead of finishing.
        details.onBackPressed();
        assertFalse(details.presenter.isFullScreen());
        assertTrue(details.findViewById(R.id.station_details_container).isShown());
        assertFalse(details.isFinishing());
    }

    @Test
    public void feedbackButtonOpensFeedbackForTheColumn() {
        StationDetailActivity details = open("CAF-BER-002", -1);
        click(details.findViewById(R.id.btn_send_feedback));
        Intent feedback = shadowOf(details).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("CAF-BER-002", ((ChargingColumn) feedback.getParcelableExtra(ChargingColumn.class.getSimpleName())).code());
    }

    @Test
    public void thumbnailOpensThePhotoViewerOnThatPhoto() {
        StationDetailActivity details = open("CAF-BER-001", 1500);
        selectTab(details, 2);
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        // The thumbnail at position 1 opens the viewer with the code of the second photo.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.charging_station_image_image).performClick();
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("ph-ber-001-2", intent.getStringExtra(PhotoActivity.EXTRA_PHOTO_CODE));

        int before = Screens.BACKEND.requestCount("api/v1/photo");
        PhotoActivity photos = (PhotoActivity) Screens.launch(intent);
        android.support.v4.view.ViewPager pager = photos.findViewById(R.id.view_pager);
        // The viewer starts on page 1 of 2, the clicked photo, and loads both photos.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        await(() -> Screens.BACKEND.requestCount("api/v1/photo") >= before + 2);
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
        View page = pager.getChildAt(0);
        // Spreading two fingers from 100 to 300 pixels apart zooms the page, checked as a scale
        // above 1.5.
        pinch(page, 100, 300);
        assertTrue(page.getScaleX() > 1.5f);

        // Without photos the details say so, and the viewer closes.
        StationDetailActivity noPhotos = open("CAF-BER-002", -1);
        selectTab(noPhotos, 2);
        assertTrue(noPhotos.findViewById(R.id.text_no_photos).isShown());
        // A viewer given only the Poi of a column without photos finishes at once and shows a
        // toast.
        Intent empty = new Intent(noPhotos, PhotoActivity.class).putExtra(Poi.class.getSimpleName(), noPhotos.presenter.getPoi());
        Activity closed = Screens.launch(empty);
        assertTrue(closed.isFinishing());
        assertEquals("Missing ChargingColumn data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownStationShowsTheServersMessageAndOpensNothing() {
        BaseActivity map = (BaseActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        clickDialogButton(map, android.R.id.button2); // "Later" on the map's new-app notice
        map.showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance("CAF-NONE", 100));
        await(() -> Screens.dialog(map, SimpleErrorDialog.class) != null);
        // The error dialog carries the text Screens.BACKEND returns for the unknown code.
        assertTrue(dialogText(map).contains("Unknown charging station CAF-NONE."));
        Intent i;
        // Drains every queued started intent; an intent without a component counts as not being
        // the details screen.
        while ((i = shadowOf(map).getNextStartedActivity()) != null) {
            assertFalse(StationDetailActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
    }

    // ---- how the app gets here and what a person does

    /** Shows the progress dialog over the map, as the map does, and follows to the details it opens. */
    static StationDetailActivity open(String columnCode, double distance) {
        // Each call launches a new MapActivity, so earlier screens stay alive. The progress dialog
        // fetches columnCode, and the intent the map then starts is the one launched below.
        BaseActivity map = (BaseActivity) Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class));
        map.showDialogFragmentIfNotAny(StationDetailProgressDialog.newInstance(columnCode, distance));
        // Screens.started picks the map's started intent for StationDetailActivity; idling runs
        // the work posted to the main looper before any view is read.
        StationDetailActivity details = (StationDetailActivity) Screens.launch(Screens.started(map, StationDetailActivity.class));
        idle();
        return details;
    }

    static void selectTab(FragmentActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.station_tabs)).getTabAt(index).select();
        // Idling lets the selected tab's content show before its views are read.
        idle();
    }

    static void tap(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        // Touches a quarter of the way in from the top-left corner, with the up event 50 ms after
        // the down event.
        float x = view.getWidth() / 4f, y = view.getHeight() / 4f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Two fingers move apart from {@code from} to {@code to} pixels, and stay down. */
    static void pinch(View view, float from, float to) {
        long t = android.os.SystemClock.uptimeMillis();
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        // Pointer 0 goes down first, then pointer 1, with its index shifted into the action bits,
        // which is how Android encodes a further pointer going down.
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_DOWN, 1, cx, cy, from / 2));
        view.dispatchTouchEvent(fingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, cx, cy, from / 2));
        for (int i = 1; i <= 5; i++) {
            // Five moves widen the gap linearly. For 100 to 300 the half-gap goes 50, 70, 90, 110,
            // 130 and 150, so after the last move the fingers are 300 pixels apart around the
            // centre.
            view.dispatchTouchEvent(fingers(t + i * 20, MotionEvent.ACTION_MOVE, 2, cx, cy, (from + (to - from) * i / 5) / 2));
        }
    }

    /**
     * Pointer ids run from 0 to count-1. Pointer 0 sits half to the left of the centre and every
     * other pointer half to the right, all on the centre line, and both time arguments get t.
     */
    private static MotionEvent fingers(long t, int action, int count, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? cx - half : cx + half;
            coords[i].y = cy;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // The trailing arguments are metaState, buttonState, x and y precision, deviceId,
        // edgeFlags, source and flags.
        return MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static Dialog dialog(FragmentActivity activity) {
        idle();
        // Idles first so that a dialog fragment shown by posted work is attached; fails the test
        // with "no dialog shown" when no SimpleErrorDialog is found.
        DialogFragment fragment = Screens.dialog(activity, SimpleErrorDialog.class);
        assertNotNull("no dialog shown", fragment);
        return fragment.getDialog();
    }

    static String dialogText(FragmentActivity activity) {
        // Callers check with contains against the texts Screens.texts gathers from the dialog
        // window's decor view.
        return Screens.texts(dialog(activity).getWindow().getDecorView());
    }

    static void clickDialogButton(FragmentActivity activity, int id) {
        // Looks the button up by id in the dialog's own views and idles so the work the click
        // posts runs.
        dialog(activity).findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- another driver at the same station, through the backend's own calls

    static String otherDriverStarts(String evse) {
        // The regex keeps only the transaction_id value from the answer, and (?s) lets .* cross
        // line breaks; without that key, replaceAll returns the whole answer unchanged.
        String answer = post("api/v1/chargingsession/start", "evse_code=" + evse);
        return answer.replaceAll("(?s).*\"transaction_id\":\"([^\"]+)\".*", "$1");
    }

    static void otherDriverStops(String tx) {
        post("api/v1/chargingsession/stop", "transaction_id=" + tx);
    }

    private static String post(String path, String form) {
        try {
            // Each call opens its own connection with a fresh token for OTHER_DRIVER, so these
            // calls never go through the app.
            HttpURLConnection c = (HttpURLConnection) new URL(Screens.BACKEND.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Authorization", "Bearer " + Screens.BACKEND.issueToken(OTHER_DRIVER));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                // getInputStream throws for an HTTP error status, and every IOException is turned
                // into an AssertionError that fails the test.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
