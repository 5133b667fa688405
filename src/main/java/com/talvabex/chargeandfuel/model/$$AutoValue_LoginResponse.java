/*
 * Keeps a login reply: access and refresh token strings plus two long expiry values. Everything is
 * stored unchecked, so both tokens may be null. equals and hashCode cover the four properties in
 * the same order.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 4 properties of LoginResponse. Every reference property may be null.
 */
abstract class $$AutoValue_LoginResponse extends LoginResponse {

  private final String accessToken;
  private final String refreshToken;
  private final long expiresInSeconds;
  private final long refreshExpiresInMilis;

  /**
   * Both longs are stored exactly as passed; this class does no unit conversion or range check on
   * them.
   */
  $$AutoValue_LoginResponse(
      @Nullable String accessToken,
      @Nullable String refreshToken,
      long expiresInSeconds,
      long refreshExpiresInMilis) {
    this.accessToken = accessToken;
    this.refreshToken = refreshToken;
    this.expiresInSeconds = expiresInSeconds;
    this.refreshExpiresInMilis = refreshExpiresInMilis;
  }

  @SerializedName("access_token")
  @Nullable
  @Override
  public String accessToken() {
    return accessToken;
  }

  @SerializedName("refresh_token")
  @Nullable
  @Override
  public String refreshToken() {
    return refreshToken;
  }

  @SerializedName("expires_in")
  @Override
  public long expiresInSeconds() {
    return expiresInSeconds;
  }

  @SerializedName("refresh_expires_in")
  @Override
  public long refreshExpiresInMilis() {
    return refreshExpiresInMilis;
  }

  /**
   * Prints all four properties, including both token strings in full.
   */
  @Override
  public String toString() {
    return "LoginResponse{"
        + "accessToken=" + accessToken + ", "
        + "refreshToken=" + refreshToken + ", "
        + "expiresInSeconds=" + expiresInSeconds + ", "
        + "refreshExpiresInMilis=" + refreshExpiresInMilis
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LoginResponse) {
      LoginResponse that = (LoginResponse) o;
      return ((this.accessToken == null) ? (that.accessToken() == null) : this.accessToken.equals(that.accessToken()))
           && ((this.refreshToken == null) ? (that.refreshToken() == null) : this.refreshToken.equals(that.refreshToken()))
           && (this.expiresInSeconds == that.expiresInSeconds())
           && (this.refreshExpiresInMilis == that.refreshExpiresInMilis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (accessToken == null) ? 0 : accessToken.hashCode();
    h *= 1000003;
    h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h *= 1000003;
    // Folds the long into an int by XORing its high 32 bits into the low 32 and keeping the low
    // half. For example, 3600 stays 3600, while 4294967297 (2^32 + 1) gives 1 ^ 4294967297 =
    // 4294967296, which casts to 0.
    h ^= (int) ((expiresInSeconds >>> 32) ^ expiresInSeconds);
    h *= 1000003;
    h ^= (int) ((refreshExpiresInMilis >>> 32) ^ refreshExpiresInMilis);
    return h;
  }

}
