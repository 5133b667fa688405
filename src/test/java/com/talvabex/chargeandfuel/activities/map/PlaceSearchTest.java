/*
 * Robolectric tests drive the map screen's place search from the toolbar's autocomplete field. The
 * search helper types a query, waits until the first suggestion's full text contains it, fires the
 * row click and waits for idle(map). popup reaches the drop-down by reflection so a test can click
 * its rows, and pixelAbove renders the map fragment into a bitmap so a test can read the colour
 * drawn over a position. The first test runs search, clear, reposition and a relaunch as one
 * sequence, each step relying on what the previous one saved; the second checks the toast when the
 * filter leaves no stations.
 */
package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.OtherType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Locale;

import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.Screens.click;
import static com.talvabex.chargeandfuel.Screens.googleMap;
import static com.talvabex.chargeandfuel.activities.map.MapScreenTest.COLUMNS;
import static com.talvabex.chargeandfuel.activities.map.MapScreenTest.idle;
import static com.talvabex.chargeandfuel.activities.map.MapScreenTest.pan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching a place from the map's toolbar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = PlaceSearchTest.WorkerThreadFilter.class)
public class PlaceSearchTest {
    /** Robolectric's Filter filters on the calling thread; a device filters on a worker thread, as the adapter expects. */
    @Implements(Filter.class)
    public static class WorkerThreadFilter {
    }

    /**
     * The tests check this coordinate against the visible region and the pin colour after
     * searching "brandenb".
     */
    static final LatLng BRANDENBURGER_TOR = new LatLng(52.516275, 13.377704);
    private final Context context = RuntimeEnvironment.getApplication();

    /** Types the query and picks the first suggestion (the drop-down's row click). */
    static void search(MapActivity map, String query) {
        AppCompatAutoCompleteTextView field = map.findViewById(R.id.autocomplete_places);
        field.requestFocus();
        field.setText(query);
        // The suggestion text is lowered with Locale.ROOT before contains, so the query must be
        // lowercase: "brandenb" matches a suggestion containing "Brandenburger". Only item 0 is
        // checked, because the click below picks position 0.
        await(() -> field.getAdapter().getCount() > 0
                && ((SearchPrediction) field.getAdapter().getItem(0)).getFullText(null).toString().toLowerCase(Locale.ROOT).contains(query));
        // The listener is called directly with position 0 and null views, so no drop-down has to
        // be shown.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Waiting for idle lets the camera move and the station loading finish before callers
        // assert.
        await(() -> idle(map));
    }

    /** The field's drop-down. */
    static ListPopupWindow popup(AutoCompleteTextView field) throws ReflectiveOperationException {
        // AutoCompleteTextView keeps its drop-down in the private field mPopup, and reading it
        // gives the test the ListView whose rows it clicks.
        Field popup = AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        return (ListPopupWindow) popup.get(field);
    }

    /** The colour the map shows 16dp above the position, in the middle of a pin standing on it. */
    static int pixelAbove(MapActivity map, LatLng position) {
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // toScreenLocation gives pixels relative to the map view, matching the bitmap drawn from
        // that same view.
        Point p = googleMap(map, R.id.map_fragment).getProjection().toScreenLocation(position);
        // At xhdpi (from the @Config qualifiers) 1dp is 2px, so 32px is the 16dp of the doc
        // comment; screen y grows downward, so subtracting moves up into the pin.
        return bitmap.getPixel(p.x, p.y - 32);
    }

    @Test
    public void pickingASuggestionMovesToThePlaceAndKeepsIt() throws ReflectiveOperationException {
        MapActivity map = MapScreenTest.startMap();
        SettingsManager settings = MyApplication.instance().component().provideSettingsManager();
        // A higher request count after the search shows that stations were reloaded for the new
        // place.
        int loads = Screens.BACKEND.requestCount(COLUMNS);

        search(map, "brandenb");
        AppCompatAutoCompleteTextView field = map.findViewById(R.id.autocomplete_places);
        assertEquals("Pariser Platz, 10117 Berlin, Germany", field.getText().toString());
        assertTrue(Screens.BACKEND.requestCount(COLUMNS) > loads);
        assertTrue(googleMap(map, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(BRANDENBURGER_TOR));
        assertTrue(googleMap(map, R.id.map_fragment).getCameraPosition().zoom > 15);
        // The accent colour 16dp above the position means a pin was drawn on it.
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), pixelAbove(map, BRANDENBURGER_TOR));
        assertEquals("Pariser Platz, 10117 Berlin, Germany", settings.getFilterSettings().address());
        // The picked suggestion is stored in the last-search list, which the relaunch below offers
        // back.
        assertEquals("berlin-brandenburger-tor", settings.getLastSearchPredictions().get(0).getPlaceId());

        click(map.findViewById(R.id.map_toolbar_clear_button));
        assertEquals("", field.getText().toString());

        // After panning elsewhere at zoom 12, the reposition action must bring the camera back to
        // the kept place, even though the field was cleared.
        pan(map, new LatLng(48.14, 11.58), 12);
        assertTrue(((Toolbar) map.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.option_reposition, 0));
        assertTrue(googleMap(map, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(BRANDENBURGER_TOR));

        // The next visit offers the last searches, newest first, on a tap into the emptied field.
        search(map, "alexanderpl");
        // The second search runs before the relaunch, so the new activity restores the newest
        // address into the field.
        MapActivity again = (MapActivity) Screens.launch(new Intent(context, MapActivity.class));
        AppCompatAutoCompleteTextView next = again.findViewById(R.id.autocomplete_places);
        assertEquals("Alexanderplatz, 10178 Berlin, Germany", next.getText().toString());
        // Emptied, the field filters its text away on a worker thread, as it does on a device.
        boolean[] emptied = {false};
        // The test waits until the adapter invalidates, which marks the end of filtering the
        // emptied text, before tapping the field.
        next.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onInvalidated() {
                emptied[0] = true;
            }
        });
        click(again.findViewById(R.id.map_toolbar_clear_button));
        await(() -> emptied[0]);
        long now = SystemClock.uptimeMillis();
        // A DOWN then UP at (10,10) is a tap inside the field, which opens the drop-down of last
        // searches.
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ListView rows = popup(next).getListView();
        // The two rows are the two searches made above, newest first: row 0 is Alexanderplatz and
        // row 1 the earlier place.
        await(() -> rows.getChildCount() == 2);
        assertEquals("Alexanderplatz", ((SearchPrediction) next.getAdapter().getItem(0)).getPrimaryText(null).toString());
        int before = Screens.BACKEND.requestCount(COLUMNS);
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        // Both conditions are needed: idle alone could hold before the new station request has
        // been made.
        await(() -> idle(again) && Screens.BACKEND.requestCount(COLUMNS) > before);
        assertEquals("Pariser Platz, 10117 Berlin, Germany", next.getText().toString());
        assertTrue(googleMap(again, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(BRANDENBURGER_TOR));
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), pixelAbove(again, BRANDENBURGER_TOR));
    }

    @Test
    public void aSearchWithoutStationsSaysSo() {
        MapActivity map = MapScreenTest.startMap();
        // FAVORITES is added to the search filter's other types, and with it this search yields no
        // stations, as the toast assertion expects.
        MyApplication.instance().component().filterProvider().searchFilter().otherTypes.add(OtherType.FAVORITES);
        search(map, "olympia");
        assertEquals("No charging station found.", ShadowToast.getTextOfLatestToast());
    }
}
