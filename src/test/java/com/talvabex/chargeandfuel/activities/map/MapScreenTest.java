/*
 * Drives the map screen in Robolectric with native graphics and a fixed screen size, and offers
 * static helpers that the filter tests reuse. startMap() and ready() bring the map to its first
 * loaded state and close the notice. pan() moves the camera and waits for loading to end, tap()
 * and tapCluster() touch the map until an outcome shows, and fix() feeds in a GPS position. Tests
 * count requests to the charging-columns path to tell when a load happened. They also read or
 * change state held in the app component, such as the live search filter, location providers and
 * settings.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.charging_sessions.SessionListActivity;
import com.talvabex.chargeandfuel.activities.contact.ContactActivity;
import com.talvabex.chargeandfuel.activities.feedback.FeedbackActivity;
import com.talvabex.chargeandfuel.activities.legal.LegalActivity;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.map.station_list_screen.StationListView;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.activities.session.SessionActivity;
import com.talvabex.chargeandfuel.activities.station_details.StationDetailActivity;
import com.talvabex.chargeandfuel.activities.web_activity.WebActivity;
import com.talvabex.chargeandfuel.model.OtherType;
import com.talvabex.chargeandfuel.model.Poi;
import com.talvabex.chargeandfuel.model.SearchFilter;
import com.talvabex.chargeandfuel.widget.RatingDialog;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;
import com.talvabex.chargeandfuel.widget.StationDetailProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static com.talvabex.chargeandfuel.Screens.alert;
import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.Screens.click;
import static com.talvabex.chargeandfuel.Screens.dialog;
import static com.talvabex.chargeandfuel.Screens.googleMap;
import static com.talvabex.chargeandfuel.Screens.message;
import static com.talvabex.chargeandfuel.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map screen, started behind the expiry check with a session the backend stand-in issued. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapScreenTest {
    /**
     * The request path whose count tells how many station loads the map has made.
     */
    public static final String COLUMNS = "api/v1/chargingColumns";
    /**
     * Coordinates the tests pan and tap to. POTSDAMER_PLATZ is also the position sent as the
     * navigation target for the sheet's station.
     */
    public static final LatLng ALEXANDERPLATZ = new LatLng(52.5219, 13.4132), POTSDAMER_PLATZ = new LatLng(52.5096, 13.3760);
    private final Context context = RuntimeEnvironment.getApplication();

    /** Routes from the launcher to the map, waits for its first stations and closes the "new app" notice. */
    public static MapActivity startMap() {
        // Counted before the launch, so ready() waits for the map's own first load.
        int loads = Screens.BACKEND.requestCount(COLUMNS);
        return ready((MapActivity) SignedIn.map(), loads);
    }

    /**
     * Waits until three things hold at once: a station request past loadsBefore has been made, the
     * loading widget is gone, and the notice dialog is up. It then closes the notice with its
     * negative button and waits for it to go, so tests start on a bare map.
     */
    public static MapActivity ready(MapActivity map, int loadsBefore) {
        await(() -> Screens.BACKEND.requestCount(COLUMNS) > loadsBefore && idle(map) && dialog(map, SimpleErrorDialog.class) != null);
        click(alert(map).findViewById(android.R.id.button2));
        await(() -> dialog(map, SimpleErrorDialog.class) == null);
        return map;
    }

    public static boolean idle(MapActivity map) {
        // Only GONE counts as idle; a widget that is merely invisible still reads as loading.
        return map.findViewById(R.id.map_loading_widget).getVisibility() == View.GONE;
    }

    /** Moves the camera as a drag and pinch would, then lets the map settle. */
    public static void pan(MapActivity map, LatLng target, float zoom) {
        // moveCamera jumps without animation. The wait lets any load the move starts finish.
        googleMap(map, R.id.map_fragment).moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom));
        await(() -> idle(map));
    }

    /** Taps the map where the position lies (just above it, on the pin) until the outcome shows. */
    public static void tap(MapActivity map, LatLng position, BooleanSupplier outcome) {
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
        // Each attempt recomputes the screen point, since a tap may zoom or move the camera, and
        // the touch lands 4 px above that point.
        await(() -> {
            Point p = googleMap(map, R.id.map_fragment).getProjection().toScreenLocation(position);
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - 4, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p.x, p.y - 4, 0));
            // A down and an up with the same time make a tap. 400 ms of main-looper time let any
            // delayed handling of it run before the outcome is checked, and the loop repeats the
            // tap until the outcome holds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            return outcome.getAsBoolean();
        });
    }

    public static boolean sheetShown(MapActivity map) {
        // Asks the presenter's view whether the sheet is shown, instead of reading a view's
        // visibility.
        return map.presenter.getViewOrThrow().isPoiInfoBottomSheetShown();
    }

    public static String sheet(MapActivity map) {
        return Screens.texts(map.findViewById(R.id.bottom_sheet_poi_info));
    }

    /**
     * The list is looked for only among the pager's direct children; if it is not there, the test
     * fails with an AssertionError.
     */
    public static StationListView stationList(MapActivity map) {
        android.view.ViewGroup pager = map.findViewById(R.id.bottom_sheet_main_viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof StationListView) return (StationListView) pager.getChildAt(i);
        }
        throw new AssertionError("no station list");
    }

    /** Finishes the dialog's request and returns the activity it started. */
    static Intent detailsOpened(MapActivity map) {
        await(() -> dialog(map, StationDetailProgressDialog.class) == null);
        // getNextStartedActivity removes the intent, so each call returns the screen started by
        // the latest request.
        return shadowOf(map).getNextStartedActivity();
    }

    /**
     * Panning to a point between the two squares at zoom 13 makes exactly one request. The list
     * then starts with the Potsdamer Platz station 664 m away, followed by Alexanderplatz 5.
     */
    @Test
    public void stationsAroundTheCameraComeAsMarkersAndAListByDistance() {
        MapActivity map = startMap();
        int before = Screens.BACKEND.requestCount(COLUMNS);
        pan(map, new LatLng(52.512, 13.385), 13);

        assertEquals(before + 1, Screens.BACKEND.requestCount(COLUMNS));
        String list = Screens.texts(stationList(map));
        assertTrue(list, list.startsWith("Potsdamer Platz 5\n10785 Berlin\n664m\nAlexanderplatz 5\n"));

        // A filter value the server does not know is refused with a message.
        MyApplication.instance().component().filterProvider().searchFilter().plugTypes.add("type_1");
        pan(map, new LatLng(48.14, 11.58), 13);
        assertEquals("Unknown charging_plug \"type_1\".", message(alert(map)));
    }

    @Test
    public void markerOpensTheSheetAndClustersZoomInBelowZoom16() {
        MapActivity map = startMap();
        pan(map, new LatLng(52.512, 13.385), 13);
        // The sheet text holds the address and distance, then AC and DC each with three numbers,
        // then the Details and Navigate buttons.
        tap(map, POTSDAMER_PLATZ, () -> sheetShown(map));
        assertEquals("Potsdamer Platz 5\n10785 Berlin\n664m\nAC\n0\n1\n0\nDC\n2\n0\n0\nDetails\nNavigate\n", sheet(map));
        assertEquals(View.VISIBLE, map.findViewById(R.id.icon_ac).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.icon_dc).getVisibility());

        // Just below zoom 16, a cluster tap zooms in past 16 and no picker opens. At exactly 16
        // the tap opens the picker instead, and the zoom stays at 16.
        pan(map, ALEXANDERPLATZ, 15.9f);
        tapCluster(map, () -> googleMap(map, R.id.map_fragment).getCameraPosition().zoom > 16);
        assertNull(dialog(map, ClusterPickerDialog.class));
        pan(map, ALEXANDERPLATZ, 16);
        tapCluster(map, () -> dialog(map, ClusterPickerDialog.class) != null);
        assertEquals(16, googleMap(map, R.id.map_fragment).getCameraPosition().zoom, 0);
        // The picker's rows must name all three Alexanderplatz stations.
        String rows = Screens.texts(dialog(map, ClusterPickerDialog.class).getDialog().findViewById(R.id.recycler_view));
        assertTrue(rows, rows.contains("Alexanderplatz 1") && rows.contains("Alexanderplatz 3") && rows.contains("Alexanderplatz 5"));
    }

    /** Taps each Alexanderplatz station's place in turn, so the one the cluster marker sits on is hit. */
    static void tapCluster(MapActivity map, BooleanSupplier outcome) {
        tapCluster(map, outcome, ALEXANDERPLATZ, new LatLng(52.5221, 13.4136), new LatLng(52.5218, 13.4128));
    }

    static void tapCluster(MapActivity map, BooleanSupplier outcome, LatLng... places) {
        // A one-element array lets the lambda advance the index between attempts. With three
        // places the taps go 0, 1, 2, 0 and so on until the outcome holds, one tap per attempt,
        // since the inner tap's outcome is true at once.
        int[] next = {0};
        await(() -> {
            tap(map, places[next[0]++ % places.length], () -> true);
            return outcome.getAsBoolean();
        });
    }

    @Test
    public void twoStationsAFewMetresApartAreOneCluster() {
        MapActivity map = startMap();
        // The two points differ by 0.0002° in latitude and in longitude. At zoom 13 a tap on them
        // zooms in instead of opening a sheet; at 16 it opens the picker, which lists both.
        LatLng[] pair = {new LatLng(48.16, 11.586), new LatLng(48.1602, 11.5862)};
        pan(map, pair[0], 13);
        tapCluster(map, () -> googleMap(map, R.id.map_fragment).getCameraPosition().zoom > 13, pair);
        assertFalse(sheetShown(map));
        pan(map, pair[0], 16);
        tapCluster(map, () -> dialog(map, ClusterPickerDialog.class) != null, pair);
        String rows = Screens.texts(dialog(map, ClusterPickerDialog.class).getDialog().findViewById(R.id.recycler_view));
        assertTrue(rows, rows.contains("Leopoldstraße 50") && rows.contains("Leopoldstraße 52"));
    }

    @Test
    public void sheetListRowAndPickerRowOpenStationDetails() {
        MapActivity map = startMap();
        pan(map, new LatLng(52.512, 13.385), 13);
        android.support.v7.widget.RecyclerView rows = stationList(map).findViewById(R.id.recyclerView);
        // The second row is clicked, so the wait needs at least two rows.
        await(() -> rows.getChildCount() > 1);
        click(rows.getChildAt(1));
        // The list's second row opens details for CAF-BER-005, and the marker sheet's Details
        // button opens them for CAF-BER-002.
        Intent details = detailsOpened(map);
        assertEquals(StationDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("CAF-BER-005", ((Poi) details.getParcelableExtra("Poi")).column().code());

        tap(map, POTSDAMER_PLATZ, () -> sheetShown(map));
        click(map.findViewById(R.id.info_btn_details));
        assertEquals("CAF-BER-002", ((Poi) detailsOpened(map).getParcelableExtra("Poi")).column().code());

        pan(map, ALEXANDERPLATZ, 16);
        tapCluster(map, () -> dialog(map, ClusterPickerDialog.class) != null);
        android.support.v7.widget.RecyclerView picked = dialog(map, ClusterPickerDialog.class).getDialog().findViewById(R.id.recycler_view);
        // All three stations must be bound before the click. The first row's station is not fixed,
        // so only the code prefix is checked.
        await(() -> picked.getChildCount() == 3);
        click(picked.getChildAt(0));
        assertTrue(((Poi) detailsOpened(map).getParcelableExtra("Poi")).column().code().startsWith("CAF-BER-00"));
    }

    @Test
    public void locationPermissionFirstFixAndMyLocationButton() {
        MapActivity map = startMap();
        // The map asks for fine location on start. The test gives the answer by calling the result
        // callback directly.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> true);
        DialogFragment refused = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("LocationRationaleDialogFragment");
        // The rationale dialog's neutral button opens this app's details page in the system
        // settings, addressed as package: followed by the package name.
        click(((android.support.v7.app.AlertDialog) refused.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL));
        Intent settings = started(map);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + context.getPackageName(), settings.getDataString());

        // Granted on the settings page; back on the map the button asks for the position. The
        // first fix switches the my-location layer on, the next one moves the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng here = new LatLng(52.52, 13.405);
        fix(here);
        click(map.findViewById(R.id.back_to_my_location));
        // The button's request shows up when the location provider reports this position; the next
        // fix then centres the camera on it at zoom 11.
        await(() -> here.equals(MyApplication.instance().component().currentLocationProvider().currentLocation()));
        fix(here);
        await(() -> CameraPosition.fromLatLngZoom(here, 11).equals(googleMap(map, R.id.map_fragment).getCameraPosition()));

        pan(map, new LatLng(48.14, 11.58), 13);
        click(map.findViewById(R.id.back_to_my_location));
        // With a position known, the button moves the camera back at once, with no waiting.
        assertEquals(CameraPosition.fromLatLngZoom(here, 11), googleMap(map, R.id.map_fragment).getCameraPosition());
    }

    @Test
    public void firstStartGrantedLocationMovesTheCamera() {
        MapActivity map = startMap();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(map).getLastRequestedPermission();
        // No rationale dialog appears before the answer, and granting the permission adds none.
        assertNull(map.getSupportFragmentManager().findFragmentByTag("LocationRationaleDialogFragment"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng here = new LatLng(52.52, 13.405);
        // The fix is made before the permission result, so a last known position exists when the
        // result arrives.
        fix(here);
        map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The last known fix switches the my-location layer on, the next one moves the camera.
        await(() -> googleMap(map, R.id.map_fragment).isMyLocationEnabled());
        fix(here);
        await(() -> CameraPosition.fromLatLngZoom(here, 11).equals(googleMap(map, R.id.map_fragment).getCameraPosition()));
        assertEquals(here, MyApplication.instance().component().currentLocationProvider().currentLocation());
        assertNull(map.getSupportFragmentManager().findFragmentByTag("LocationRationaleDialogFragment"));
    }

    @Test
    public void grantedWithALastKnownFixLoadsTheStationsAroundIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LatLng here = new LatLng(52.52, 13.405);
        // Permission and fix both exist before the map starts.
        fix(here);
        // The overview's load is answered after the camera has moved to the fix; the fix's own
        // load follows.
        MapActivity map = startMap();
        await(() -> {
            LatLng loaded = MyApplication.instance().component().lastSearchLocationProvider().getLastSearchedLocation();
            // The check is for a search within 100 m of the fix, not an equal position, together
            // with an idle map.
            return idle(map) && loaded != null && SphericalUtil.computeDistanceBetween(here, loaded) < 100;
        });
        // The camera ends at the fix at zoom 11, and the list holds a station near it.
        assertEquals(CameraPosition.fromLatLngZoom(here, 11), googleMap(map, R.id.map_fragment).getCameraPosition());
        String list = Screens.texts(stationList(map));
        assertTrue(list, list.contains("Alexanderplatz 1\n10178 Berlin\n"));
    }

    /** Location turned on in the settings while the map was recreated (a rotation) starts the updates. */
    @Test
    public void locationSettingsResultAfterARotationStartsTheUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With GPS off, the map asks to change the location settings through an intent sender; its
        // request code is captured so the answer can be sent back.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        SignedIn.session(SignedIn.CARD);
        int loads = Screens.BACKEND.requestCount(COLUMNS);
        ActivityController<MapActivity> controller = Screens.start(new Intent(context, MapActivity.class));
        ready(controller.get(), loads);
        await(() -> shadowOf(controller.get()).getLastIntentSenderRequest() != null);
        int requestCode = shadowOf(controller.get()).getLastIntentSenderRequest().requestCode;

        // recreate() gives a new instance, as a rotation would. The looper is idled so the new
        // instance finishes setting up before the result arrives.
        MapActivity again = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        LatLng here = new LatLng(52.52, 13.405);
        fix(here);
        // The result goes to the new instance, which must start location updates; the provider
        // then reports the fix.
        again.onActivityResult(requestCode, Activity.RESULT_OK, null);
        await(() -> here.equals(MyApplication.instance().component().currentLocationProvider().currentLocation()));
    }

    /** The GPS reports a new position. */
    static void fix(LatLng position) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enabled on every call, so a provider switched off earlier in the test also delivers this
        // position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(position.latitude);
        location.setLongitude(position.longitude);
        location.setTime(System.currentTimeMillis());
        // Stamped with the current wall-clock time and handed to the location manager as the GPS
        // provider's newest position.
        shadowOf(manager).simulateLocation(location);
    }

    @Test
    public void mapTypeZoomOutToClosestAndScaleBar() {
        // No position known: the overview of Germany, where the nearest station lies outside the radius.
        MapActivity map = startMap();
        View zoomOut = map.findViewById(R.id.zoomOutToClosestPoi);
        // With no position known, the zoom-out button and its hint both show, and the scale reads
        // 100 km before any click.
        assertEquals(View.VISIBLE, zoomOut.getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.zoomOutToClosestPoiHint).getVisibility());
        // Read now, before the camera changes.
        String overviewScale = map.findViewById(R.id.scaleView).getContentDescription().toString();

        click(zoomOut);
        // The click zooms out until this point is in view. The hint then hides, and the setting
        // that shows the feature is switched off.
        await(() -> googleMap(map, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(new LatLng(52.503, 13.332)));
        assertEquals(View.GONE, map.findViewById(R.id.zoomOutToClosestPoiHint).getVisibility());
        assertFalse(MyApplication.instance().component().provideSettingsManager().shouldShowMapZoomOutFeature());
        pan(map, POTSDAMER_PLATZ, 14);
        // Close in at zoom 14, the button goes away and the scale reads 500 m.
        assertEquals(View.GONE, zoomOut.getVisibility());
        assertEquals("100 km", overviewScale);
        assertEquals("500 m", map.findViewById(R.id.scaleView).getContentDescription().toString());

        click(map.findViewById(R.id.map_type_control));
        // The first click switches to satellite and marks the button selected, showing the
        // normal-map icon. The second click goes back to the normal map.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap(map, R.id.map_fragment).getMapType());
        assertTrue(map.findViewById(R.id.map_type_control).isSelected());
        assertEquals(R.drawable.ic_map_type_normal, shadowOf(((android.widget.ImageButton) map.findViewById(R.id.map_type_control)).getDrawable()).getCreatedFromResId());
        click(map.findViewById(R.id.map_type_control));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, googleMap(map, R.id.map_fragment).getMapType());
    }

    @Test
    public void navigateStartsTheMapsAppForTheStation() {
        MapActivity map = startMap();
        pan(map, new LatLng(52.512, 13.385), 13);
        tap(map, POTSDAMER_PLATZ, () -> sheetShown(map));
        click(map.findViewById(R.id.info_btn_navigate));
        Intent navigate = started(map);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The station's position is sent as q=lat,lng. The longitude 13.3760 is printed as 13.376
        // because of the double's string form.
        assertEquals("google.navigation:q=52.5096,13.376", navigate.getDataString());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutEndsTheSession() {
        MapActivity map = startMap();
        android.view.Menu menu = ((android.support.design.widget.NavigationView) map.findViewById(R.id.map_navigation_view)).getMenu();
        // items and screens are parallel arrays: each item, opened in turn, must start the screen
        // at the same index.
        int[] items = {R.id.drawer_menu_charging_sessions, R.id.drawer_menu_feedback, R.id.drawer_menu_select_car,
                R.id.drawer_menu_contact, R.id.drawer_menu_faq, R.id.drawer_menu_legal, R.id.drawer_menu_logout};
        Class<?>[] screens = {SessionListActivity.class, FeedbackActivity.class, SelectCarActivity.class,
                ContactActivity.class, WebActivity.class, LegalActivity.class, LoginActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(menu.performIdentifierAction(items[i], 0));
            // started() takes the next started intent, so each pass checks only the intent from
            // its own item.
            assertEquals(screens[i].getName(), started(map).getComponent().getClassName());
        }
        // Logout, the last item, opens login, ends the session and finishes the map.
        assertFalse(MyApplication.instance().component().sessionManager().hasActiveSession());
        assertTrue(map.isFinishing());
    }

    @Test
    public void activeSessionTabShowsTheRunningSession() {
        MapActivity map = startMap();
        View empty = map.findViewById(R.id.current_active_session_empty_text);
        // With no session stored, the tab shows the empty text.
        assertEquals("No charging session is running.", ((TextView) empty).getText().toString());
        assertEquals(View.VISIBLE, empty.getVisibility());

        // A session started on the station screen, which keeps its id.
        MyApplication app = MyApplication.instance();
        // toBlocking().first() waits for each call's first result, so the station is loaded and a
        // session is started on its first plug before the map opens.
        Poi poi = app.component().appDataProvider().column("CAF-BER-001").toBlocking().first().data;
        String id = app.component().sessionProvider().start(poi.column().plugs().get(0)).toBlocking().first().data.transactionId();
        try {
            // The id is stored as the station screen would store it. A new map then shows the
            // session's station address, and its details button starts the session screen with the
            // transaction.
            app.component().provideSettingsManager().setLastActiveSessionId(id);
            ActivityController<MapActivity> controller = Screens.start(new Intent(context, MapActivity.class));
            MapActivity again = controller.get();
            View info = again.findViewById(R.id.active_session_info_container);
            await(() -> info.getVisibility() == View.VISIBLE);
            assertTrue(Screens.texts(info), Screens.texts(info).contains("Alexanderplatz 1\n10178 Berlin\n"));
            click(again.findViewById(R.id.current_active_session_button_details));
            Intent session = started(again);
            assertEquals(SessionActivity.class.getName(), session.getComponent().getClassName());
            assertNotNull(session.getParcelableExtra(SessionActivity.EXTRA_CHARGING_TRANSACTION));

            // Once the session has ended, the next look finds none running.
            app.component().sessionProvider().stop(id).toBlocking().first();
            // After the stop, pausing and resuming makes the map look again, and it finds no
            // session running.
            controller.pause().resume();
            View none = again.findViewById(R.id.current_active_session_empty_text);
            await(() -> none.getVisibility() == View.VISIBLE && info.getVisibility() != View.VISIBLE);
        } finally {
            // Runs even when an assertion fails, so a started session does not carry over into
            // later tests.
            app.component().sessionProvider().stop(id).toBlocking().first();
        }
    }

    @Test
    public void ratingPromptWhenDueAndTheNewAppDownload() {
        // Makes the rating prompt due, so the map opens both the rating dialog and the notice.
        MyApplication.instance().component().provideSettingsManager().mockRateDateAndCounter();
        MapActivity map = (MapActivity) SignedIn.map();
        await(() -> dialog(map, RatingDialog.class) != null && dialog(map, SimpleErrorDialog.class) != null);
        Dialog notice = alert(map);
        // The alert read here is the notice. Its positive button starts a VIEW intent for the
        // download page.
        assertEquals("This app will soon stop working. Please download the new app.", message(notice));
        click(notice.findViewById(android.R.id.button1));
        Intent download = started(map);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://www.provider.example/mobility-services/app.html#download", download.getDataString());
    }

    @Test
    public void reloadsOnlyPast70PercentOfTheLastRadiusAndNeverWithFavourites() {
        MapActivity map = startMap();
        pan(map, POTSDAMER_PLATZ, 13);
        SearchFilter filter = MyApplication.instance().component().filterProvider().searchFilter();
        // The radius comes from the live filter after the first pan. The count is taken after that
        // pan, so only later pans are measured.
        int radius = filter.getRadiusQuery(), loads = Screens.BACKEND.requestCount(COLUMNS);

        // Moving east by 65% of the radius loads nothing, while 75% loads once. For example, with
        // a radius of 10,000 m, a 6,500 m move stays put and a 7,500 m move reloads.
        pan(map, SphericalUtil.computeOffset(POTSDAMER_PLATZ, radius * 0.65, 90), 13);
        assertEquals(loads, Screens.BACKEND.requestCount(COLUMNS));
        pan(map, SphericalUtil.computeOffset(POTSDAMER_PLATZ, radius * 0.75, 90), 13);
        assertEquals(loads + 1, Screens.BACKEND.requestCount(COLUMNS));

        // With favourites in the filter, even a jump far away makes no request.
        filter.otherTypes.add(OtherType.FAVORITES);
        pan(map, new LatLng(48.14, 11.58), 13);
        assertEquals(loads + 1, Screens.BACKEND.requestCount(COLUMNS));
    }

    @Test
    public void previousAndNextWrapAroundTheLoadedStations() {
        MapActivity map = startMap();
        pan(map, new LatLng(52.512, 13.385), 13);
        tap(map, POTSDAMER_PLATZ, () -> sheetShown(map));
        // The left arrow is invisible on this station, yet it still takes a click and wraps to
        // Alexanderplatz 3 at the other end. Right then steps back, and on to Alexanderplatz 5.
        assertEquals(View.INVISIBLE, map.findViewById(R.id.info_window_arrow_image_left).getVisibility());
        click(map.findViewById(R.id.info_window_arrow_image_left));
        assertTrue(sheet(map), sheet(map).startsWith("Alexanderplatz 3\n"));
        click(map.findViewById(R.id.info_window_arrow_image_right));
        assertTrue(sheet(map), sheet(map).startsWith("Potsdamer Platz 5\n"));
        click(map.findViewById(R.id.info_window_arrow_image_right));
        assertTrue(sheet(map), sheet(map).startsWith("Alexanderplatz 5\n"));
        click(map.findViewById(R.id.info_window_arrow_image_left));
        assertTrue(sheet(map), sheet(map).startsWith("Potsdamer Platz 5\n"));
    }
}
