package com.talvabex.chargeandfuel;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.talvabex.chargeandfuel.activities.login.LoginModel;
import com.talvabex.chargeandfuel.activities.login.LoginProgressDialog;
import com.talvabex.chargeandfuel.di.AppComponent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


/**
 * Starts the app behind the expiry check: terms accepted and a session the backend stand-in issued,
 * stored through the app's own SessionManager; the launcher then routes to the map screen.
 */
public final class SignedIn {

    public static final String CARD = "49012345678901234";

    private SignedIn() {
    }

    /** Terms accepted and a session the backend stand-in issued for the card, stored through SessionManager. */
    public static void session(String card) {
        AppComponent app = MyApplication.instance().component();
        app.provideSettingsManager().acceptAgb(true);
        app.sessionManager().storeSession(Screens.BACKEND.issueToken(card), null, 3600_000L, 3600_000L);
    }

    public static Activity map() {
        session(CARD);
        return Screens.follow(Screens.launch(Screens.launcher()));
    }

    /** Picks the drawer item on the map screen and returns the screen it opens. */
    public static Activity fromDrawer(int itemId) {
        return fromDrawer(map(), itemId);
    }

    public static Activity fromDrawer(Activity map, int itemId) {
        ((NavigationView) map.findViewById(R.id.map_navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
        return Screens.follow(map);
    }

    /** Robolectric's addAccountExplicitly rejects the null PIN the app stores; the account is made here. */
    public static void account() {
        Context app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(AccountManager.get(app)).addAccount(new Account(app.getString(R.string.auth_account_name), app.getString(R.string.auth_type)));
    }

    /** Runs the login request as LoginPresenter.login() adds it, behind the expiry check. */
    public static void login(FragmentActivity screen, LoginModel model) {
        screen.getSupportFragmentManager().beginTransaction()
                .add(LoginProgressDialog.newInstance(model, null), LoginProgressDialog.class.getSimpleName())
                .commitAllowingStateLoss();
        ShadowLooper.idleMainLooper();
    }

    /**
     * With the server moved away from the app, the drawer item's screen fails to load from the path:
     * "Try again" asks again, "Close" ends the screen.
     */
    public static void failedLoadOffersTryAgainOrClose(int itemId, String path) {
        String url = System.getProperty("service.url");
        System.setProperty("service.url", url + "missing/");
        try {
            MyApplication.instance().clearComponent();
            FragmentActivity screen = (FragmentActivity) fromDrawer(itemId);
            Screens.await(() -> Screens.alert(screen) != null);
            int first = Screens.BACKEND.requestCount("missing/" + path);
            assertEquals("Try again", Screens.alert(screen).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            Screens.alert(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.await(() -> Screens.BACKEND.requestCount("missing/" + path) > first && Screens.alert(screen) != null);
            assertEquals("Close", Screens.alert(screen).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
            Screens.alert(screen).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(screen.isFinishing());
        } finally {
            System.setProperty("service.url", url);
        }
    }
}
