/*
 * Builds a LoginModel from the username and password kept in the user data of an Android account
 * of a fixed type. It returns null when no such account exists.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.support.annotation.Nullable;

import timber.log.Timber;

public class MigrationManager {
    private Context appContext;

    public MigrationManager(Context context) {
        // Holding the application context keeps this manager from retaining an activity.
        this.appContext = context.getApplicationContext();
    }

    @Nullable
    public LoginModel loginModel() {
        AccountManager accountManager = AccountManager.get(appContext);
        Account[] accounts = accountManager.getAccountsByType("com.vwfs.chargeandfuel.account");
        // Only the first matching account is read, and stay-logged-in is always set to true.
        if (accounts.length > 0) {
            String login = accountManager.getUserData(accounts[0], "Username");
            String pass = accountManager.getUserData(accounts[0], "Password");
            return LoginModel.create(login, pass, true);
        } else {
            Timber.d("No account data found");
            return null;
        }
    }
}
