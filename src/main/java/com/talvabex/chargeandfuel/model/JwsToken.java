package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

/**
 * Mutable token holder whose expiry times are absolute epoch milliseconds.
 */
public class JwsToken {
    /**
     * The access token to be used
     */
    @Nullable
    public String accessToken;

    /**
     * The refres token if needed
     */
    @Nullable
    public String refreshToken;

    /**
     * Epoch long value for access token
     */
    public long expiresAt;

    /**
     * Epoch long value for refresh token
     */
    public long refreshExpiresAt;

    /**
     * @param accessToken            the access token
     * @param refreshToken           the refresh token
     * @param expiresInMillis        time from now until the access token expires
     * @param refreshExpiresInMillis time from now until the refresh token expires
     * @return a new token
     */
    public static JwsToken create(String accessToken, String refreshToken, long expiresInMillis, long refreshExpiresInMillis) {
        // Relative durations become absolute times using the clock at creation. The two clock
        // reads may differ by a millisecond.
        JwsToken jwsToken = new JwsToken();
        jwsToken.accessToken = accessToken;
        jwsToken.refreshToken = refreshToken;
        jwsToken.expiresAt = System.currentTimeMillis() + expiresInMillis;
        jwsToken.refreshExpiresAt = System.currentTimeMillis() + refreshExpiresInMillis;
        return jwsToken;
    }

    /**
     * @return If true the accessToken is available and not expired.
     */
    public boolean hasAccessTokenAndNotExpired() {
        // A null or empty token counts as unavailable, whatever its expiry.
        return !TextUtils.isEmpty(accessToken) && !hasExpired();
    }

    /**
     * @return If true the accessToken has already expired.
     */
    public boolean hasExpired() {
        // The comparison is strict: at exactly expiresAt the token is not yet expired. A token
        // built without create has expiresAt 0 and so counts as expired.
        return expiresAt < System.currentTimeMillis();
    }

    /**
     * @return If true the refreshToken is available and not expired.
     */
    public boolean hasRefreshTokenAndNotExpired() {
        return !TextUtils.isEmpty(refreshToken) && !hasRefreshTokenExpired();
    }

    /**
     * @return If true the refreshToken has already expired.
     */
    public boolean hasRefreshTokenExpired() {
        // The same strict comparison as hasExpired, applied to refreshExpiresAt.
        return refreshExpiresAt < System.currentTimeMillis();
    }
}
