package com.talvabex.chargeandfuel.activities.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Filter;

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

    static final LatLng BRANDENBURGER_TOR = new LatLng(52.516275, 13.377704);
    private final Context context = RuntimeEnvironment.getApplication();

    /** Types the query and picks the first suggestion (the drop-down's row click). */
    static void search(MapActivity map, String query) {
        AppCompatAutoCompleteTextView field = map.findViewById(R.id.autocomplete_places);
        field.requestFocus();
        field.setText(query);
        await(() -> field.getAdapter().getCount() > 0);
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        await(() -> idle(map));
    }

    /** The colour the map shows 16dp above the position, in the middle of a pin standing on it. */
    static int pixelAbove(MapActivity map, LatLng position) {
        View view = map.getSupportFragmentManager().findFragmentById(R.id.map_fragment).getView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        Point p = googleMap(map, R.id.map_fragment).getProjection().toScreenLocation(position);
        return bitmap.getPixel(p.x, p.y - 32);
    }

    @Test
    public void pickingASuggestionMovesToThePlaceAndKeepsIt() {
        MapActivity map = MapScreenTest.startMap();
        SettingsManager settings = MyApplication.instance().component().provideSettingsManager();
        int loads = Screens.BACKEND.requestCount(COLUMNS);

        search(map, "brandenb");
        AppCompatAutoCompleteTextView field = map.findViewById(R.id.autocomplete_places);
        assertEquals("Pariser Platz, 10117 Berlin, Germany", field.getText().toString());
        assertTrue(Screens.BACKEND.requestCount(COLUMNS) > loads);
        assertTrue(googleMap(map, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(BRANDENBURGER_TOR));
        assertTrue(googleMap(map, R.id.map_fragment).getCameraPosition().zoom > 15);
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), pixelAbove(map, BRANDENBURGER_TOR));
        assertEquals("Pariser Platz, 10117 Berlin, Germany", settings.getFilterSettings().address());
        assertEquals("berlin-brandenburger-tor", settings.getLastSearchPredictions().get(0).getPlaceId());

        click(map.findViewById(R.id.map_toolbar_clear_button));
        assertEquals("", field.getText().toString());

        pan(map, new LatLng(48.14, 11.58), 12);
        assertTrue(((Toolbar) map.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.option_reposition, 0));
        assertTrue(googleMap(map, R.id.map_fragment).getProjection().getVisibleRegion().latLngBounds.contains(BRANDENBURGER_TOR));

        // The next visit lists the last searches before any suggestion arrives.
        MapActivity again = (MapActivity) Screens.launch(new Intent(context, MapActivity.class));
        AppCompatAutoCompleteTextView next = again.findViewById(R.id.autocomplete_places);
        assertEquals("Pariser Platz, 10117 Berlin, Germany", next.getText().toString());
        assertEquals(1, next.getAdapter().getCount());
        assertEquals("Brandenburger Tor", ((SearchPrediction) next.getAdapter().getItem(0)).getPrimaryText(null).toString());
    }

    @Test
    public void aSearchWithoutStationsSaysSo() {
        MapActivity map = MapScreenTest.startMap();
        MyApplication.instance().component().filterProvider().searchFilter().otherTypes.add(OtherType.FAVORITES);
        search(map, "olympia");
        assertEquals("No charging station found.", ShadowToast.getTextOfLatestToast());
    }
}
