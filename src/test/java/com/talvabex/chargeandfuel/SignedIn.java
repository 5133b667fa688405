package com.talvabex.chargeandfuel;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.NavigationView;

import com.talvabex.chargeandfuel.di.AppComponent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;


/**
 * Starts the app behind the expiry check: terms accepted and a session the backend stand-in issued,
 * stored through the app's own SessionManager; the launcher then routes to the map screen.
 */
public final class SignedIn {

    public static final String CARD = "49012345678901234";

    private SignedIn() {
    }

    public static Activity map() {
        String token = Screens.BACKEND.issueToken(CARD);
        AppComponent app = MyApplication.instance().component();
        app.provideSettingsManager().acceptAgb(true);
        long now = System.currentTimeMillis();
        app.sessionManager().storeSession(token, null, now, now + 3_600_000);
        Context context = RuntimeEnvironment.getApplication();
        return Screens.follow(Screens.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())));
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

    /** Idles the main looper until the condition holds (background Rx work), at most 10 s. */
    public static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in 10 s");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
