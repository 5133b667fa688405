/*
 * Bus event for a rejected user token. It shows a short toast, opens LoginActivity with
 * EXTRA_REFRESH_LOGIN set to true, and finishes the activity that received it.
 */
package com.talvabex.chargeandfuel.bus;

import android.content.Intent;
import android.widget.Toast;

import com.talvabex.chargeandfuel.BaseActivity;
import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.activities.login.LoginActivity;

public class AuthProblemEvent implements BaseActivityEvent {

    @Override
    public void onActivityEvent(BaseActivity activity) {

        Toast.makeText(activity, R.string.rest_request_user_token_invalid_error, Toast.LENGTH_SHORT).show();

        Intent loginIntent = new Intent(activity, LoginActivity.class);
        loginIntent.putExtra("EXTRA_REFRESH_LOGIN", true);
        activity.startActivity(loginIntent);
        activity.finish();
    }
}
