/*
 * Checks what happens when the server rejects a signed-in user's access token. The car selection
 * screen, opened in onboarding mode, makes one vehicle request, shows the invalid-token toast,
 * finishes, and starts the login screen with its refresh-login extra set.
 */
package com.talvabex.chargeandfuel.bus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.Screens;
import com.talvabex.chargeandfuel.SignedIn;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;
import com.talvabex.chargeandfuel.activities.select_car.SelectCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthProblemTest {

    @Test
    public void tokenRejectedByTheServerShowsToastAndOpensLogin() {
        Context context = RuntimeEnvironment.getApplication();
        SignedIn.session("49098765432109876");
        // The session is stored first and its token then made invalid on the backend side, so the
        // app holds a token that the server will refuse.
        Screens.BACKEND.expireTokens();
        int before = Screens.BACKEND.requestCount("api/v1/vehicle");
        Activity cars = Screens.launch(new Intent(context, SelectCarActivity.class).putExtra(SelectCarActivity.EXTRA_ONBOARDING, true));
        Screens.await(cars::isFinishing);
        // Exactly one more vehicle request is counted by the time the screen finishes, so the
        // refused call is not repeated before the screen gives up.
        assertEquals(before + 1, Screens.BACKEND.requestCount("api/v1/vehicle"));
        assertEquals(context.getString(R.string.rest_request_user_token_invalid_error), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(cars).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra(LoginActivity.EXTRA_REFRESH_LOGIN, false));
    }
}
