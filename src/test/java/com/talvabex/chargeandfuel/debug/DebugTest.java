/*
 * Tests the debug screen of a build whose application class is DebugBuildApplication. The screen
 * is reached from the legal screen's version line, and its rows are then used in turn. These are
 * the network log dialog, which lists requests recorded through OkHttpLog, the mock-mode and
 * failed-login switches that must survive a relaunch, clearing the push token, and restarting into
 * SplashActivity with a new AppComponent. Each row is found by its title through option, and the
 * HTTP log is read through log. tearDown calls DebugBuildApplication.release after every test.
 */
package com.talvabex.chargeandfuel.debug;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.talvabex.chargeandfuel.DebugBuildApplication;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.activities.legal.LegalActivity;
import com.talvabex.chargeandfuel.activities.splash.SplashActivity;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.network.OkHttpLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static com.talvabex.chargeandfuel.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug tools of a debug build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DebugBuildApplication.class)
public class DebugTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        DebugBuildApplication.release();
    }

    @Test
    public void theVersionLineOfTheLegalScreenOpensTheDebugScreen() {
        // The activity that the click on the version line starts is opened next and must be the
        // debug screen.
        Activity legal = Screens.launch(new Intent(app, LegalActivity.class));
        legal.findViewById(R.id.version_info).performClick();
        Activity debug = Screens.follow(legal);
        assertTrue(debug instanceof DebugActivity);
        // The expected titles must appear next to each other in this order within the screen's
        // collected texts, with a line break after each.
        assertTrue(Screens.texts(debug.findViewById(R.id.content)).contains("Network log\nMock application\nMock Login as failed\nClear push token\n"));
    }

    @Test
    public void networkLogShowsTheRecordedHttpLog() {
        Screens.launch(Screens.launcher());
        // Launching the app's launcher activity makes it fetch the config, and the test waits
        // until that GET shows up in the recorded log, so the dialog has a line to show.
        await(() -> log().contains(Screens.BACKEND.url() + "api/v1/config"));

        AppCompatActivity debug = (AppCompatActivity) Screens.launch(new Intent(app, DebugActivity.class));
        option(debug, "Network log").performClick();
        // Idling the main looper lets the click's work on the main thread finish before the dialog
        // fragment is looked up.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = Screens.dialog(debug, OkHttpLog.LogDialogFragment.class);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(Screens.texts(dialog.getView()).contains("--> GET " + Screens.BACKEND.url() + "api/v1/config"));
    }

    @Test
    public void mockModeAndLoginAsFailedSwitchesAreKept() {
        Activity debug = Screens.launch(new Intent(app, DebugActivity.class));
        option(debug, "Mock application").performClick();
        option(debug, "Mock Login as failed").performClick();

        // A second, fresh instance of the screen reads the switches back, so their state must have
        // been stored and not just held by the first screen's views.
        Activity again = Screens.launch(new Intent(app, DebugActivity.class));
        assertTrue(((Switch) option(again, "Mock application")).isChecked());
        assertTrue(((Switch) option(again, "Mock Login as failed")).isChecked());
    }

    @Test
    public void clearPushTokenDeletesTheInstanceId() {
        String id = FirebaseInstanceId.getInstance().getId();
        Activity debug = Screens.launch(new Intent(app, DebugActivity.class));
        option(debug, "Clear push token").performClick();
        // Waits until the value under key id in the com.google.firebase.iid preferences differs
        // from the old id. A missing key yields the old id as its default, so deletion alone does
        // not end the wait; only a new id does.
        await(() -> !id.equals(app.getSharedPreferences("com.google.firebase.iid", 0).getString("id", id)));
        assertNotEquals(id, FirebaseInstanceId.getInstance().getId());
    }

    @Test
    public void restartRebuildsTheComponentAndStartsAtTheLauncher() {
        AppComponent before = MyApplication.instance().component();
        Activity debug = Screens.launch(new Intent(app, DebugActivity.class));
        option(debug, "Restart application (Run app)").performClick();
        // The click finishes the debug screen at once and starts SplashActivity with
        // FLAG_ACTIVITY_CLEAR_TASK, so the restart replaces the whole task.
        assertTrue(debug.isFinishing());
        Intent restart = shadowOf(debug).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(Screens.launch(restart) instanceof SplashActivity);
        // After the restart the application returns a component other than the one taken at the
        // start of the test.
        assertNotSame(before, MyApplication.instance().component());
    }

    /** The debug screen's row with this title. */
    static View option(Activity debug, String title) {
        // Rows are the children of the first child of the content view. Only TextView rows are
        // compared, by exact text, and a Switch counts as one because it extends TextView.
        ViewGroup rows = (ViewGroup) ((ViewGroup) debug.findViewById(R.id.content)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && title.contentEquals(((TextView) row).getText())) return row;
        }
        // A missing title fails the test with the title named, instead of returning null.
        throw new AssertionError("no option " + title);
    }

    private static String log() {
        StringBuilder out = new StringBuilder();
        // Joins the recorded messages with a newline after each. A null iterator gives an empty
        // string, so await simply keeps polling.
        java.util.Iterator<String> lines = OkHttpLog.messages();
        while (lines != null && lines.hasNext()) out.append(lines.next()).append('\n');
        return out.toString();
    }
}
