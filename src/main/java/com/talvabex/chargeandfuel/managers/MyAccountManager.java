/*
 * Stores a card number and PIN as user data on an AccountManager account of the app's type.
 * updateAccount writes to the existing account or creates one, and getAccountData reads the values
 * back. Both locate the account through findAccount, and the CARD_NUMBER and PASSWORD keys link
 * the write and read paths.
 */
package com.talvabex.chargeandfuel.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.talvabex.chargeandfuel.R;
import com.talvabex.chargeandfuel.model.UserData;

import timber.log.Timber;

public class MyAccountManager {
    
    public static final String CARD_NUMBER = "Username";
    public static final String PASSWORD = "Password";
    private final Application application;
    
    public MyAccountManager(Application application)
    {
        this.application = application;
    }
    
    /**
     * For an existing account the card number is always overwritten, but the stored PIN is kept
     * when pin is null. A new account gets both values in its bundle, and a failure to create it
     * is only logged.
     */
    public void updateAccount(String cardNumber, @Nullable String pin)
    {
        AccountManager accountManager = AccountManager.get(application);
        Account currentAccount = findAccount();
        if (currentAccount != null)
        {
            accountManager.setUserData(currentAccount, CARD_NUMBER, cardNumber);
            
            if (pin != null)
                accountManager.setUserData(currentAccount, PASSWORD, pin);
            
            Timber.d("Account data updated.");
        }
        else
        {
            Bundle bundle = new Bundle();
            bundle.putString(CARD_NUMBER, cardNumber);
            bundle.putString(PASSWORD, pin);
            
            String accountName = application.getString(R.string.auth_account_name);
            String accountType = application.getString(R.string.auth_type);
            if (accountManager.addAccountExplicitly(new Account(accountName, accountType), null, bundle))
                Timber.d("Account add successfully");
            else
                Timber.d("Account add failed");
        }
    }
    
    /**
     * Returns null when no account exists or its card number is empty; the PIN inside the returned
     * data may be null.
     */
    @Nullable
    public UserData getAccountData()
    {
        Account currentAccount = findAccount();
        AccountManager accountManager = AccountManager.get(application);
        if (currentAccount != null)
        {
            String cardNumber = accountManager.getUserData(currentAccount, CARD_NUMBER);
            String pin = accountManager.getUserData(currentAccount, PASSWORD);
            if (!TextUtils.isEmpty(cardNumber))
            {
                return new UserData(cardNumber, pin);
            }
        }
        
        Timber.d("No UserData in Accounts...");
        return null;
    }
    
    /**
     * Returns the first account whose type equals the app's auth type, whatever its name. A
     * SecurityException from getAccounts is logged and treated as no account, so updateAccount
     * would then try to add one.
     */
    @Nullable
    private Account findAccount() {
        String accountName = application.getString(R.string.auth_account_name);
        String accountType = application.getString(R.string.auth_type);
        
        AccountManager accountManager = AccountManager.get(application);
        try {
            for (Account account : accountManager.getAccounts()) {
                if (TextUtils.equals(account.type, accountType)) {
                    return account;
                }
            }
        }
        catch (SecurityException ex)
        {
            ex.printStackTrace();
        }
        
        return null;
    }
}
