/*
 * Keeps the login token in private shared preferences backed by an in-memory cache. getToken loads
 * from preferences once and then serves the cache. storeToken updates the cache and preferences
 * together, so every write must go through it to keep them in step. All the session checks derive
 * from that cached token.
 */
package com.talvabex.chargeandfuel.managers;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talvabex.chargeandfuel.model.JwsToken;

import timber.log.Timber;

/**
 * Manager for handling the session
 */
public class SessionManager
{
    public static final String ACCESS_TOKEN = "access_token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String EXPIRES_AT = "expires_at";

    private final SharedPreferences tokenPreferences;

    private JwsToken tokenCache;

    public SessionManager(Application application)
    {
        this.tokenPreferences = application.getSharedPreferences("token_pref", Context.MODE_PRIVATE);
    }

    public boolean hasActiveSession()
    {
        return getToken().hasAccessTokenAndNotExpired();
    }

    /**
     * True only when a refresh token exists and the token has expired.
     */
    public boolean hasExpiredSessionForRefresh() {
        return getToken().refreshToken != null && getToken().hasExpired();
    }

    public boolean isRefreshTokenValid() {
        return getToken().hasRefreshTokenAndNotExpired();
    }

    @NonNull
    public JwsToken getToken()
    {
        if (this.tokenCache == null)
            this.tokenCache = loadToken();

        return this.tokenCache;
    }

    @Nullable
    public JwsToken getTokenForActiveSession()
    {
        // Returns null instead of a stale token when the access token is missing or expired.
        return hasActiveSession() ? getToken() : null;
    }

    public void storeSession(String accessToken, String refreshToken, long issuedAt, long expiresAt)
    {
        Timber.d("session stored");
        storeToken(JwsToken.create(accessToken, refreshToken, issuedAt, expiresAt));
    }

    public void logout()
    {
        // Overwrites the cache and preferences with a blank token; putString with a null value
        // removes those string keys.
        storeToken(new JwsToken());
    }

    @NonNull
    protected JwsToken loadToken() {
        JwsToken preferenceToken = new JwsToken();
        preferenceToken.accessToken = tokenPreferences.getString(ACCESS_TOKEN, null);
        preferenceToken.refreshToken = tokenPreferences.getString(REFRESH_TOKEN, null);
        // A missing expiry reads as 0L, so on a fresh install the loaded token has no tokens and
        // expiresAt 0.
        preferenceToken.expiresAt = tokenPreferences.getLong(EXPIRES_AT, 0L);
        return preferenceToken;
    }

    /**
     * The cache is set before writing, so callers see the new token even while the write is in
     * progress; commit writes synchronously before this method returns.
     */
    @SuppressLint("CommitPrefEdits")
    protected void storeToken(@NonNull JwsToken newToken) {
        this.tokenCache = newToken;

        SharedPreferences.Editor editor = tokenPreferences.edit();
        editor.putString(ACCESS_TOKEN, newToken.accessToken);
        editor.putString(REFRESH_TOKEN, newToken.refreshToken);
        editor.putLong(EXPIRES_AT, newToken.expiresAt);

        editor.commit();
    }
}
