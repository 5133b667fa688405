/*
 * Robolectric tests of the filter screen that the map opens from its toolbar. Before each test a
 * signed-in session is set up and the settings manager is fetched, so a test can store a filter
 * before calling open(). open() brings the map to its first loaded state through
 * MapScreenTest.ready and taps the toolbar's filter item. It then pauses the map and starts the
 * filter activity from the intent the map launched, keeping both controllers and the screen's root
 * view in fields. Tests tap rows through tap(), and read checked rows as sorted key sets with
 * checked() and set(). They also read alerts, the finishing state and the stored filter.
 */
package com.talvabex.chargeandfuel.activities.filter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.map.MapScreenTest;
import com.talvabex.chargeandfuel.managers.SettingsManager;
import com.talvabex.chargeandfuel.model.SearchFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import static com.talvabex.chargeandfuel.Screens.alert;
import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.Screens.click;
import static com.talvabex.chargeandfuel.Screens.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The filter screen, opened from the map's toolbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FilterScreenTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SettingsManager settings;
    /**
     * Set by open(). Until it runs, map, filter and view are null, so each test calls open()
     * before touching the screen, after saving any settings it wants shown.
     */
    private ActivityController<MapActivity> map;
    private ActivityController<FilterActivity> filter;
    private FilterScreenView view;

    /**
     * Runs before each test: it gives the app a signed-in session for the card, then takes the
     * settings manager from the app component, so a test can save a filter before open() builds
     * the screen.
     */
    @Before
    public void openFromTheMap() {
        SignedIn.session(SignedIn.CARD);
        settings = MyApplication.instance().component().provideSettingsManager();
    }

    /** The map, as the app starts it with a session, covered by the filter screen it opens from its toolbar. */
    private void open() {
        // Counted before the map starts, so ready() waits for a station request beyond this count,
        // that is the map's own first load, not one left over from an earlier test.
        int loads = Screens.BACKEND.requestCount(MapScreenTest.COLUMNS);
        map = Screens.start(new Intent(context, MapActivity.class));
        MapScreenTest.ready(map.get(), loads);
        Toolbar toolbar = map.get().findViewById(R.id.toolbar);
        // The menu call returns true only when the filter item was handled. The map then starts
        // the filter screen, and the test picks up that intent and starts it by hand with the map
        // paused beneath it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.option_filter, 0));
        Intent intent = Screens.started(map.get());
        map.pause();
        filter = Screens.start(intent);
        view = filter.get().findViewById(R.id.filter_screen);
    }

    /**
     * Returns the keys of the rows whose box is checked, in sorted order, so the result equals
     * set(...) whatever order the HashMap iterates in. With only type_2 and schuko checked it
     * gives [schuko, type_2].
     */
    private static TreeSet<String> checked(HashMap<String, FilterItemView> rows) {
        TreeSet<String> keys = new TreeSet<>();
        for (FilterItemView row : rows.values()) if (row.isChecked()) keys.add(row.getItem().key);
        return keys;
    }

    private static TreeSet<String> set(String... keys) {
        return new TreeSet<>(Arrays.asList(keys));
    }

    @Test
    public void groupsShowTheSavedFilterAndTheInfoIconExplains() {
        // Every group is moved off the defaults and saved before open(), so each assertion shows
        // that the screen read its rows from the stored filter.
        SearchFilter saved = SearchFilter.createDefault();
        saved.plugTypes = new HashSet<>(set("type_2"));
        saved.currentTypes = new HashSet<>(set("ac"));
        saved.statusTypes = new HashSet<>(set("free"));
        saved.otherTypes = new HashSet<>(set("always_open", "third_party_direct_pay"));
        saved.parkingTypes = new HashSet<>(set("public", "garage"));
        settings.saveFilterSettings(saved);
        open();

        assertEquals(set("type_2"), checked(view.plugTypeViewMap));
        assertEquals(set("ac"), checked(view.currentTypeViewMap));
        assertEquals(set("free"), checked(view.statusViews));
        assertEquals(set("always_open", "third_party_direct_pay"), checked(view.otherViews));
        assertEquals(set("garage", "public"), checked(view.parkingTypeViews));
        // Besides the checked keys, the other-options group must hold exactly these six rows.
        assertEquals(set("show_favorites", "third_party_direct_pay", "third_party_no_direct_pay", "always_open",
                "temp_out_of_order", "is_in_free_mode"), new TreeSet<>(view.otherViews.keySet()));

        // The info icon inside the schuko row opens an alert with that plug's explanation.
        click(view.plugTypeViewMap.get("schuko").findViewById(R.id.info));
        assertEquals("Household socket, slow charging.", message(alert(filter.get())));
    }

    /**
     * Clicks the rows in the order given. A row named twice ends up as it started.
     */
    private void tap(HashMap<String, FilterItemView> rows, String... keys) {
        for (String key : keys) click(rows.get(key));
    }

    /**
     * Traced from the default selection: unchecking schuko keeps AC because type_2 is still on,
     * and unchecking type_2 as well drops AC. With ccs and chademo also off, no rate is left, and
     * checking chademo brings back DC alone. The other way round, checking AC turns schuko and
     * type_2 on, and unchecking DC turns chademo off.
     */
    @Test
    public void plugTypesAndChargeRatesAreLinked() {
        open();
        tap(view.plugTypeViewMap, "schuko");
        assertEquals(set("ac", "dc"), checked(view.currentTypeViewMap));
        tap(view.plugTypeViewMap, "type_2");
        assertEquals(set("dc"), checked(view.currentTypeViewMap));
        tap(view.plugTypeViewMap, "ccs", "chademo");
        assertEquals(set(), checked(view.currentTypeViewMap));
        tap(view.plugTypeViewMap, "chademo");
        assertEquals(set("dc"), checked(view.currentTypeViewMap));

        tap(view.currentTypeViewMap, "ac");
        assertEquals(set("chademo", "schuko", "type_2"), checked(view.plugTypeViewMap));
        tap(view.currentTypeViewMap, "dc");
        assertEquals(set("schuko", "type_2"), checked(view.plugTypeViewMap));
    }

    /**
     * Handles the plug, status and parking groups in turn. All of a group's rows are unchecked,
     * and back is refused with an alert while the screen stays open. The alert is confirmed and
     * one row is checked again, so the next group is tested on its own. Once every group has a
     * row, back finishes the screen.
     */
    @Test
    public void leavingWithAnEmptyPlugStatusOrParkingGroupIsRefused() {
        open();
        HashMap<String, FilterItemView>[] groups = new HashMap[]{view.plugTypeViewMap, view.statusViews, view.parkingTypeViews};
        for (HashMap<String, FilterItemView> group : groups) {
            for (String key : checked(group)) tap(group, key);
            filter.get().onBackPressed();
            await(() -> true);
            assertEquals("Please select at least one filter option.", message(alert(filter.get())));
            assertFalse(filter.get().isFinishing());
            click(alert(filter.get()).findViewById(android.R.id.button1));
            // Takes the first key of the HashMap's iteration. Which row it is does not matter,
            // only that the group is no longer empty.
            tap(group, group.keySet().iterator().next());
        }
        filter.get().onBackPressed();
        assertTrue(filter.get().isFinishing());
    }

    @Test
    public void resetAsksThenRestoresTheDefaults() {
        open();
        // Three groups are moved off the defaults so the reset has something to undo.
        tap(view.currentTypeViewMap, "dc");
        tap(view.statusViews, "unknown");
        tap(view.otherViews, "show_favorites");
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0));
        await(() -> true);
        Dialog ask = alert(filter.get());
        assertEquals("Reset all filters?", message(ask));
        // button2 is the negative button. Cancelling keeps the selection, as the plug types show:
        // they still lack the DC plugs dropped along with dc.
        click(ask.findViewById(android.R.id.button2));
        assertEquals(set("schuko", "type_2"), checked(view.plugTypeViewMap));

        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_reset, 0));
        await(() -> true);
        // button1 confirms the reset, after which all five groups must match a fresh
        // SearchFilter.createDefault().
        click(alert(filter.get()).findViewById(android.R.id.button1));
        SearchFilter defaults = SearchFilter.createDefault();
        assertEquals(new TreeSet<>(defaults.plugTypes), checked(view.plugTypeViewMap));
        assertEquals(new TreeSet<>(defaults.currentTypes), checked(view.currentTypeViewMap));
        assertEquals(new TreeSet<>(defaults.statusTypes), checked(view.statusViews));
        assertEquals(new TreeSet<>(defaults.otherTypes), checked(view.otherViews));
        assertEquals(new TreeSet<>(defaults.parkingTypes), checked(view.parkingTypeViews));
    }

    @Test
    public void theSelectionIsSavedAndTheMapReloadsWithIt() {
        open();
        // Unchecking DC also drops its plugs, so the stored filter should hold only ac and the
        // plugs schuko and type_2.
        tap(view.currentTypeViewMap, "dc");
        filter.get().onBackPressed();
        // Counted after back, so the wait below sees the load that the resumed map makes with the
        // new filter.
        int loads = Screens.BACKEND.requestCount(MapScreenTest.COLUMNS);
        // Going back is played in Android's lifecycle order: the filter pauses, the map resumes,
        // then the filter stops and is destroyed.
        filter.pause();
        map.resume();
        filter.stop().destroy();
        assertEquals(new HashSet<>(set("ac")), settings.getFilterSettings().currentTypes);
        assertEquals(new HashSet<>(set("schuko", "type_2")), settings.getFilterSettings().plugTypes);

        await(() -> Screens.BACKEND.requestCount(MapScreenTest.COLUMNS) > loads && MapScreenTest.idle(map.get()));
        MapScreenTest.pan(map.get(), MapScreenTest.ALEXANDERPLATZ, 16);
        String list = Screens.texts(MapScreenTest.stationList(map.get()));
        // Stations 1 and 5 still show at the square, while station 3 is left out under the AC-only
        // filter. The list text serves as the failure message.
        assertTrue(list, list.contains("Alexanderplatz 1") && list.contains("Alexanderplatz 5") && !list.contains("Alexanderplatz 3"));
    }
}
