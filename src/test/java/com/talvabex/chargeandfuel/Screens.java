package com.talvabex.chargeandfuel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.talvabex.chargeandfuel.widget.SimpleErrorDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertTrue;

/**
 * Test helpers: the backend stand-in (started once, the app pointed at it through the
 * "service.url" setting), following the app's own routing, and reading what a screen shows.
 */
public final class Screens {

    /** The backend stand-in; TestMyApplication points the app at it. */
    public static final Backend BACKEND = Backend.start();

    private Screens() {
    }

    /** Starts an activity the way the system would for this intent. */
    public static Activity launch(Intent intent) {
        return start(intent).get();
    }

    /** Starts an activity for this intent; its controller drives the later lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            startProcess();
            ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What the app's process has when it starts: the manifest's content providers created, FileProvider's
     * folder cache empty (here each test has its own folders) and ButterKnife's clicks enabled (a test
     * may end before its re-enabling post runs).
     */
    public static void startProcess() throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            app.getContentResolver().acquireContentProviderClient(provider.authority).release();
        }
    }

    /** Follows each activity that the shown one starts, as the app routes, and returns the last. */
    public static Activity follow(Activity activity) {
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = launch(next);
        }
        return activity;
    }

    /** The manifest's launcher intent, as the home screen starts the app. */
    public static Intent launcher() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The next activity the screen starts, once it has started one. */
    public static Intent started(Activity activity) {
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The last activity of this type the screen has started, waiting until it has (others it started are passed over). */
    public static Intent started(Activity activity, Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Runs the main looper as a device would while waiting, 20 ms of its clock a round, until the
     * condition holds (background Rx work), at most 10 s. With a condition already true it lets one frame pass.
     */
    public static void await(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10_000; ; ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The dialog fragment of this type the screen shows (tagged with its class name, as the app shows them), or null. */
    public static DialogFragment dialog(FragmentActivity screen, Class<? extends DialogFragment> type) {
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** The app's message dialog (SimpleErrorDialog) the screen shows, or null. */
    public static AlertDialog alert(FragmentActivity screen) {
        DialogFragment shown = dialog(screen, SimpleErrorDialog.class);
        return shown == null ? null : (AlertDialog) shown.getDialog();
    }

    /** The message a dialog shows. */
    public static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The texts of the latest dialog while it shows, else "". */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Clicks and lets a frame pass, as a person would: ButterKnife drops a second click in the same frame. */
    public static void click(View view) {
        assertTrue(view.performClick());
        await(() -> true);
    }

    /** The GoogleMap of the screen's map fragment with this id, once it is ready. */
    public static GoogleMap googleMap(FragmentActivity screen, int fragmentId) {
        GoogleMap[] found = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(fragmentId)).getMapAsync(m -> found[0] = m);
        await(() -> found[0] != null);
        return found[0];
    }

    /** The texts of the visible text views under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream file = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
