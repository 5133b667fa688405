/*
 * Exercises the login screen: card-number grouping, password filtering, the help dialog and the
 * login button. It also covers the request path with its stored session, next screen and error
 * dialogs, and LoginModel's validation. launch() starts a fresh LoginActivity, and view() takes
 * the LoginView as the content frame's first child. request() sends a LoginModel straight through
 * SignedIn.login and waits for the progress dialog to go, bypassing the button, which only shows a
 * notice. Request counts on the token path show whether anything reached the backend.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvabex.chargeandfuel.MyApplication;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.map.MapActivity;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;
import com.talvabex.chargeandfuel.managers.MyAccountManager;
import com.talvabex.chargeandfuel.managers.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.talvabex.chargeandfuel.Screens.dialogText;
import static com.talvabex.chargeandfuel.SignedIn.CARD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PASSWORD = "secret";

    private final Application app = RuntimeEnvironment.getApplication();

    private LoginActivity launch() {
        return (LoginActivity) Screens.launch(new Intent(app, LoginActivity.class));
    }

    private static LoginView view(Activity activity) {
        // The LoginView is expected as the first child of the activity's content frame; otherwise
        // the cast fails.
        return (LoginView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Runs the login request as login() adds it, behind the expiry check, until it has ended. */
    private static void request(LoginActivity activity, LoginModel model) {
        SignedIn.login(activity, model);
        // The progress dialog fragment's absence marks the end of the request, whether it
        // succeeded or failed.
        Screens.await(() -> activity.getSupportFragmentManager().findFragmentByTag(LoginProgressDialog.class.getSimpleName()) == null);
    }

    @Test
    public void loginScreenGroupsCardNumberAndOffersHelp() {
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        SignedIn.account();
        // Storing the card with a null password makes the next screen fill in the card number,
        // grouped as six, six and five digits.
        new MyAccountManager(app).updateAccount(CARD, null);
        LoginActivity activity = launch();
        LoginView view = view(activity);
        assertEquals("490123 456789 01234", view.cardInput.getText().toString());
        assertTrue(view.checkBoxStayLogged.isChecked());
        view.cardInput.setText("");
        // Digits are appended one at a time, so the grouping runs as it would on each keystroke.
        // Seven digits become 123456 7, with a space after the sixth.
        for (char c : "1234567".toCharArray()) view.cardInput.append(String.valueOf(c));
        assertEquals("123456 7", view.cardInput.getText().toString());
        view.passwordInput.append("ab");
        // The space is dropped, so the three appends give abc.
        view.passwordInput.append(" ");
        view.passwordInput.append("c");
        assertEquals("abc", view.passwordInput.getText().toString());
        // The order-card text carries exactly one link.
        assertEquals(1, ((Spanned) view.orderCardOnline.getText()).getSpans(0, view.orderCardOnline.length(), URLSpan.class).length);

        activity.findViewById(R.id.button_forgot_password).performClick();
        // Waits until the help dialog's text holds the expected digits, then checks that its first
        // link is a tel: link.
        Screens.await(() -> dialogText().contains("555"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class)[0].getURL().startsWith("tel:"));
    }

    @Test
    public void loginButtonShowsTheNewAppDialogAndSendsNothing() {
        LoginActivity activity = launch();
        view(activity).setLoginData(CARD, PASSWORD);
        // Counted before the click. The button must only show the notice, so the count stays the
        // same and no progress dialog is added.
        int before = Screens.BACKEND.requestCount("api/v1/token");
        activity.findViewById(R.id.button_login).performClick();
        Screens.await(() -> dialogText().contains(app.getString(R.string.login_popup_phase2_message)));
        assertEquals(before, Screens.BACKEND.requestCount("api/v1/token"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoginProgressDialog.class.getSimpleName()));
    }

    @Test
    public void loginRequestStoresSessionAndOpensCarSelectionThenMap() {
        SignedIn.account();
        LoginActivity activity = launch();
        // Here the third argument is true and the first login opens car selection marked as
        // onboarding. The second login, with false, goes straight to the map, and the next fresh
        // screen shows the stay-logged box unchecked.
        request(activity, LoginModel.create(CARD, PASSWORD, true));
        SessionManager sessions = MyApplication.instance().component().sessionManager();
        // The session is stored, and the account now carries the card number.
        assertTrue(sessions.hasActiveSession());
        assertEquals(CARD, new MyAccountManager(app).getAccountData().cardNumber);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(SelectCarActivity.EXTRA_ONBOARDING, false));

        LoginActivity again = launch();
        request(again, LoginModel.create(CARD, PASSWORD, false));
        assertEquals(MapActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(view(launch()).checkBoxStayLogged.isChecked());
    }

    @Test
    public void loginRequestErrorsShowDialogs() {
        LoginActivity activity = launch();
        // A wrong password ends in the error dialog, and the screen stays open.
        request(activity, LoginModel.create(CARD, "wrong1", true));
        assertTrue(dialogText().contains("Card number or password is wrong."));
        assertFalse(activity.isFinishing());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // With no active network the request stops before sending: the no-connection dialog shows
        // and the token count does not change.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        int before = Screens.BACKEND.requestCount("api/v1/token");
        request(activity, LoginModel.create(CARD, PASSWORD, true));
        assertTrue(dialogText().contains(app.getString(R.string.error_dialog_no_connection)));
        assertEquals(before, Screens.BACKEND.requestCount("api/v1/token"));
    }

    @Test
    public void loginModelValidationMessages() {
        // Four cases: when both values are too short, the combined message is returned. A password
        // containing a space gives the password message, a 16-digit card number gives the card
        // message, and valid input gives null.
        assertEquals(app.getString(R.string.error_dialog_wrong_username_and_password_message),
                LoginModel.create("123", "12", true).errorMessage(app));
        assertEquals(app.getString(R.string.error_dialog_wrong_password_message),
                LoginModel.create(CARD, "ab c12", true).errorMessage(app));
        assertEquals(app.getString(R.string.error_dialog_wrong_username_message),
                LoginModel.create("4901234567890123", PASSWORD, true).errorMessage(app));
        assertNull(LoginModel.create(CARD, PASSWORD, true).errorMessage(app));
    }
}
