/*
 * Tests push notifications. They cover registering the Firebase token with the backend, replacing
 * it across logout and login, and turning a Firebase data message delivered to MyFirebaseService
 * into a notification. Robolectric only records services the app starts, so runStartedServices
 * builds and runs each queued one. registered looks up the backend's record for a token and this
 * installation. Each test begins with Screens.startProcess, and the component is taken from
 * MyApplication when the test instance is created.
 */
package com.talvabex.chargeandfuel.service;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.login.LoginModel;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.di.AppComponent;
import com.talvabex.chargeandfuel.managers.Installation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.talvabex.chargeandfuel.Screens.await;
import static com.talvabex.chargeandfuel.SignedIn.CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppComponent component = MyApplication.instance().component();

    @Before
    public void startProcess() throws Exception {
        Screens.startProcess(); // the app's HTTP client records each call through the chuck provider
    }

    @Test
    public void tokenRefreshWithoutSessionStaysPendingUntilTheSplashRegistersIt() {
        String token = FirebaseInstanceId.getInstance().getToken();
        runStartedServices();
        // With no session stored, the token refresh leaves the token pending in the settings
        // instead of registering it.
        assertEquals(token, component.provideSettingsManager().pushTokenToRegister());
        assertNull(registered(token));

        // A session is stored directly, without the login screen, with an access token that the
        // backend issued for the test card.
        component.sessionManager().storeSession(Screens.BACKEND.issueToken(CARD), "refresh", 3600_000L, 3600_000L);
        Screens.launch(Screens.launcher());
        // Launching the launcher screen must both register the pending token and clear it from the
        // settings.
        await(() -> registered(token) != null && component.provideSettingsManager().pushTokenToRegister() == null);
        assertEquals("android", registered(token).get("os_code").getAsString());
    }

    @Test
    public void logoutAndANewLoginReplaceTheToken() {
        SignedIn.session(CARD);
        String first = FirebaseInstanceId.getInstance().getToken();
        runStartedServices();
        // With a session present, running the started services registers the token directly.
        await(() -> registered(first) != null);

        Activity map = Screens.launch(new Intent(app, MapActivity.class));
        ((NavigationView) map.findViewById(R.id.map_navigation_view)).getMenu().performIdentifierAction(R.id.drawer_menu_logout, 0);
        // Logout empties the com.google.firebase.iid preferences, which is how the test sees that
        // the instance ID was deleted.
        await(() -> app.getSharedPreferences("com.google.firebase.iid", 0).getAll().isEmpty());
        FragmentActivity login = (FragmentActivity) Screens.follow(map);
        assertTrue(login instanceof LoginActivity);
        SignedIn.account();
        SignedIn.login(login, LoginModel.create(CARD, "secret", true));
        // A new token appears in the Firebase preferences only after started services have run, so
        // each poll runs them again before it reads the token.
        await(() -> {
            runStartedServices();
            String token = app.getSharedPreferences("com.google.firebase.iid", 0).getString("token", null);
            return token != null && registered(token) != null;
        });
        // No record for the old token remains for this installation, and Firebase now reports a
        // different token.
        assertNull(registered(first));
        assertNotEquals(first, FirebaseInstanceId.getInstance().getToken());
    }

    @Test
    public void aDataMessageWithTextPostsANotificationThatOpensTheMap() throws Exception {
        // The intent imitates a Firebase data message: its payload travels as extras under title
        // and message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseService.class)
                .putExtra("title", "Charging finished").putExtra("message", "Your car is charged.");
        // Creating the service and sending it one start command delivers the message as the system
        // would.
        Robolectric.buildService(MyFirebaseService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Charging finished", shadowOf(notification).getContentTitle());
        assertEquals("Your car is charged.", shadowOf(notification).getContentText());
        // The channel the notification is posted to is named after the app.
        assertEquals(app.getString(R.string.app_name), manager.getNotificationChannel(notification.getChannelId()).getName());
        // Sending the content intent acts like a tap on the notification, and the activity it
        // starts is recorded on the application.
        notification.contentIntent.send();
        assertEquals(MapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDataMessageWithoutTextPostsNothing() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, MyFirebaseService.class)
                .putExtra("title", "Charging finished");
        Robolectric.buildService(MyFirebaseService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(0)); // the id every push notification is posted under
    }

    /** The push token registration the backend stand-in holds for this installation and token, or null. */
    private JsonObject registered(String token) {
        synchronized (Screens.BACKEND.pushTokens) {
            for (JsonObject entry : Screens.BACKEND.pushTokens) {
                // A match needs both the token and this device's installation id, so a record from
                // another installation with the same token does not count.
                if (token.equals(entry.get("push_token").getAsString())
                        && Installation.id(app).equals(entry.get("installation_code").getAsString())) return entry;
            }
        }
        return null;
    }

    /** Runs the services the app has started, as the system would. */
    @SuppressWarnings("unchecked")
    private void runStartedServices() {
        Intent intent;
        // getNextStartedService removes each intent it returns. The loop therefore ends once every
        // queued start has been run, including any that were started while earlier ones ran.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                // Each service is created, sent one start command and destroyed in turn.
                Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                        .create().startCommand(0, 1).destroy();
            } catch (ClassNotFoundException e) {
                // A started class that cannot be found fails the test.
                throw new AssertionError(e);
            }
        }
    }
}
