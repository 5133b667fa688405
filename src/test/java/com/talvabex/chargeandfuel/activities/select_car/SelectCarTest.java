/*
 * Robolectric tests for the car picker, reached from the signed-in drawer or after a first login
 * with the onboarding extra. firstLogin launches the login screen, logs in with a card and
 * password, checks that the started intent carries EXTRA_ONBOARDING, and launches that intent.
 * loaded waits until the list has rows and drains the main looper. row scrolls to a position so
 * its view holder exists before its checkbox is read. The backend is shared by the whole run, so
 * the pick test sets the account's car back to the default car before it ends.
 */
package com.talvabex.chargeandfuel.activities.select_car;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.login.LoginModel;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.model.Car;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvabex.chargeandfuel.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car picker, reached as the app reaches it: after the first login, and from the map's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SelectCarTest {
    /** SignedIn's account has a car selected on the server, this second one none. */
    static final String OTHER = "49098765432109876";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void drawerOpensTheListOfServerCarsAndTheDefaultCarWithTheSelectedOneChecked() {
        // A higher photo request count afterwards shows that the rows fetched their car pictures.
        int pictures = Screens.BACKEND.requestCount("api/v1/photo/vehicle");
        SelectCarActivity cars = (SelectCarActivity) SignedIn.fromDrawer(R.id.drawer_menu_select_car);
        RecyclerView list = loaded(cars);
        await(() -> Screens.BACKEND.requestCount("api/v1/photo/vehicle") > pictures);

        // There are six rows: the server's cars, then the default "Other car" row last at position
        // 5.
        assertEquals(6, list.getAdapter().getItemCount());
        // Screens.texts joins the row's texts, each followed by a newline, as the expected value
        // shows.
        assertEquals("Renault ZOE R135\n52 kWh\n395 km\n", Screens.texts(list.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("Renault ZOE R135", row(list, 0).getText().toString());
        assertTrue(row(list, 0).isChecked());
        assertFalse(row(list, 1).isChecked());
        assertEquals("Other car", row(list, 5).getText().toString());
        assertFalse(row(list, 5).isChecked());
        // The drawer route shows no toolbar actions; the skip action appears in the onboarding
        // tests.
        assertEquals(0, ((Toolbar) cars.findViewById(R.id.toolbar)).getMenu().size());
    }

    @Test
    public void onboardingPickIsSentKeptAndGoesOnToTheMap() {
        SelectCarActivity cars = firstLogin(OTHER, "123456");
        RecyclerView list = loaded(cars);
        // With no car selected for this account, the default car's row is the checked one.
        assertTrue("nothing selected: the default car", row(list, 5).isChecked());

        // The click saves the car locally and starts the map at once, while the server request
        // follows, so its count is only awaited after the local checks.
        int before = Screens.BACKEND.requestCount("api/v1/vehicle");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(row(list, 1).isChecked());
        assertFalse(row(list, 5).isChecked());
        assertEquals("car-eup", MyApplication.instance().component().provideSettingsManager().getSelectedCar().code());
        assertEquals(MapActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cars.isFinishing());
        await(() -> Screens.BACKEND.requestCount("api/v1/vehicle") > before);
        // Reading the selected car back through the provider confirms that the server kept the
        // pick.
        Car selected = MyApplication.instance().component().appDataProvider().getSelectedCar().blockingGet().data;
        assertEquals("car-eup", selected.code());
        // The stand-in lives for the whole run: the account gets its "no car" back.
        MyApplication.instance().component().appDataProvider().selectCar(Car.defaultCar(cars).code()).blockingGet();
    }

    @Test
    public void onboardingSkipGoesToTheMap() {
        SelectCarActivity cars = firstLogin(OTHER, "123456");
        ((Toolbar) cars.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_skip, 0);
        assertEquals(MapActivity.class.getName(), shadowOf(cars).getNextStartedActivity().getComponent().getClassName());
        assertTrue(cars.isFinishing());
        // Skipping leaves no car stored in settings.
        assertNull(MyApplication.instance().component().provideSettingsManager().getSelectedCar());
    }

    @Test
    public void aFailedAnswerShowsItsMessage() {
        SelectCarActivity cars = firstLogin(OTHER, "123456");
        loaded(cars);
        // Calling the view model directly with an unknown code makes the backend answer with an
        // error, whose message the alert must show.
        ViewModelProviders.of(cars).get(SelectCarViewModel.class).selectCar("car-unknown");
        await(() -> Screens.alert(cars) != null);
        assertTrue(Screens.texts(Screens.alert(cars).getWindow().getDecorView()).contains("Unknown vehicle car-unknown."));
    }

    // ---- helpers

    /** Logs in behind the expiry check (the login dialog with a LoginModel) and follows to the car picker. */
    private SelectCarActivity firstLogin(String card, String password) {
        SignedIn.account();
        LoginActivity login = (LoginActivity) Screens.launch(new Intent(app, LoginActivity.class));
        SignedIn.login(login, LoginModel.create(card, password, false));
        Intent next = Screens.started(login, SelectCarActivity.class);
        // Only the onboarding route carries this extra, and the skip and default-row cases depend
        // on it.
        assertTrue(next.getBooleanExtra(SelectCarActivity.EXTRA_ONBOARDING, false));
        return (SelectCarActivity) Screens.launch(next);
    }

    private static RecyclerView loaded(SelectCarActivity cars) {
        RecyclerView list = cars.findViewById(R.id.rvCarsContainer);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Draining the main looper lets the RecyclerView lay out its rows once the adapter has
        // items, so their view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static CheckBox row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the list is scrolled there and the looper is drained first.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemCarCheckBox);
    }
}
