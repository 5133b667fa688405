/*
 * Keeps app configuration: two platform version strings, a lock flag with a title and message, and
 * AC and DC price texts plus per-minute and per-session prices. No argument is checked, so every
 * reference may be null, and the four prices are plain floats. equals and hashCode walk all eleven
 * properties in the same order. Both pass the floats through Float.floatToIntBits, which keeps the
 * two methods in agreement.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 11 properties of Config. Every reference property may be null.
 */
abstract class $$AutoValue_Config extends Config {

  private final String androidVersion;
  private final String iosVersion;
  private final boolean isLockEnabled;
  private final String lockTitle;
  private final String lockMessage;
  private final String priceTextAC;
  private final String priceTextDC;
  /**
   * Each price is held as the nearest float, and equals matches prices bit for bit with no
   * tolerance, so values that differ only in the last bit are unequal.
   */
  private final float pricePerMinuteAC;
  private final float pricePerMinuteDC;
  private final float pricePerSessionAC;
  private final float pricePerSessionDC;

  /**
   * Stores every argument as passed with no checks, so even a Config of all nulls, false and zeros
   * can be built.
   */
  $$AutoValue_Config(
      @Nullable String androidVersion,
      @Nullable String iosVersion,
      boolean isLockEnabled,
      @Nullable String lockTitle,
      @Nullable String lockMessage,
      @Nullable String priceTextAC,
      @Nullable String priceTextDC,
      float pricePerMinuteAC,
      float pricePerMinuteDC,
      float pricePerSessionAC,
      float pricePerSessionDC) {
    this.androidVersion = androidVersion;
    this.iosVersion = iosVersion;
    this.isLockEnabled = isLockEnabled;
    this.lockTitle = lockTitle;
    this.lockMessage = lockMessage;
    this.priceTextAC = priceTextAC;
    this.priceTextDC = priceTextDC;
    this.pricePerMinuteAC = pricePerMinuteAC;
    this.pricePerMinuteDC = pricePerMinuteDC;
    this.pricePerSessionAC = pricePerSessionAC;
    this.pricePerSessionDC = pricePerSessionDC;
  }

  @SerializedName("android_version")
  @Nullable
  @Override
  public String androidVersion() {
    return androidVersion;
  }

  @SerializedName("ios_version")
  @Nullable
  @Override
  public String iosVersion() {
    return iosVersion;
  }

  /**
   * A primitive boolean, so it reads false unless the caller passed true. lockTitle and
   * lockMessage are stored whether or not it is set.
   */
  @SerializedName("lock_is_enabled")
  @Override
  public boolean isLockEnabled() {
    return isLockEnabled;
  }

  @SerializedName("lock_title")
  @Nullable
  @Override
  public String lockTitle() {
    return lockTitle;
  }

  @SerializedName("lock_message")
  @Nullable
  @Override
  public String lockMessage() {
    return lockMessage;
  }

  @SerializedName("price_text_ac")
  @Nullable
  @Override
  public String priceTextAC() {
    return priceTextAC;
  }

  @SerializedName("price_text_dc")
  @Nullable
  @Override
  public String priceTextDC() {
    return priceTextDC;
  }

  @SerializedName("price_ac_per_minute")
  @Override
  public float pricePerMinuteAC() {
    return pricePerMinuteAC;
  }

  @SerializedName("price_dc_per_minute")
  @Override
  public float pricePerMinuteDC() {
    return pricePerMinuteDC;
  }

  @SerializedName("price_ac_per_session")
  @Override
  public float pricePerSessionAC() {
    return pricePerSessionAC;
  }

  @SerializedName("price_dc_per_session")
  @Override
  public float pricePerSessionDC() {
    return pricePerSessionDC;
  }

  @Override
  public String toString() {
    return "Config{"
        + "androidVersion=" + androidVersion + ", "
        + "iosVersion=" + iosVersion + ", "
        + "isLockEnabled=" + isLockEnabled + ", "
        + "lockTitle=" + lockTitle + ", "
        + "lockMessage=" + lockMessage + ", "
        + "priceTextAC=" + priceTextAC + ", "
        + "priceTextDC=" + priceTextDC + ", "
        + "pricePerMinuteAC=" + pricePerMinuteAC + ", "
        + "pricePerMinuteDC=" + pricePerMinuteDC + ", "
        + "pricePerSessionAC=" + pricePerSessionAC + ", "
        + "pricePerSessionDC=" + pricePerSessionDC
        + "}";
  }

  /**
   * Prices are compared by floatToIntBits rather than ==, so NaN equals NaN and 0.0f does not
   * equal -0.0f. For example, pricePerMinuteAC of 0.0f on one side and -0.0f on the other makes
   * equals false, even though 0.0f == -0.0f is true. This matches hashCode, which hashes the same
   * bits.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Config) {
      Config that = (Config) o;
      // Each string property uses the null-aware pattern: equal when both sides are null,
      // otherwise String.equals.
      return ((this.androidVersion == null) ? (that.androidVersion() == null) : this.androidVersion.equals(that.androidVersion()))
           && ((this.iosVersion == null) ? (that.iosVersion() == null) : this.iosVersion.equals(that.iosVersion()))
           && (this.isLockEnabled == that.isLockEnabled())
           && ((this.lockTitle == null) ? (that.lockTitle() == null) : this.lockTitle.equals(that.lockTitle()))
           && ((this.lockMessage == null) ? (that.lockMessage() == null) : this.lockMessage.equals(that.lockMessage()))
           && ((this.priceTextAC == null) ? (that.priceTextAC() == null) : this.priceTextAC.equals(that.priceTextAC()))
           && ((this.priceTextDC == null) ? (that.priceTextDC() == null) : this.priceTextDC.equals(that.priceTextDC()))
           && (Float.floatToIntBits(this.pricePerMinuteAC) == Float.floatToIntBits(that.pricePerMinuteAC()))
           && (Float.floatToIntBits(this.pricePerMinuteDC) == Float.floatToIntBits(that.pricePerMinuteDC()))
           && (Float.floatToIntBits(this.pricePerSessionAC) == Float.floatToIntBits(that.pricePerSessionAC()))
           && (Float.floatToIntBits(this.pricePerSessionDC) == Float.floatToIntBits(that.pricePerSessionDC()));
    }
    return false;
  }

  /**
   * Starts at 1, then for each property multiplies by 1000003 and XORs in its hash. Null strings
   * add 0, and isLockEnabled adds 1231 or 1237.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (androidVersion == null) ? 0 : androidVersion.hashCode();
    h *= 1000003;
    h ^= (iosVersion == null) ? 0 : iosVersion.hashCode();
    h *= 1000003;
    h ^= isLockEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (lockTitle == null) ? 0 : lockTitle.hashCode();
    h *= 1000003;
    h ^= (lockMessage == null) ? 0 : lockMessage.hashCode();
    h *= 1000003;
    h ^= (priceTextAC == null) ? 0 : priceTextAC.hashCode();
    h *= 1000003;
    h ^= (priceTextDC == null) ? 0 : priceTextDC.hashCode();
    h *= 1000003;
    // floatToIntBits yields the 32-bit IEEE pattern of the float, so 1.0f becomes 0x3F800000,
    // which is then XORed in like any int.
    h ^= Float.floatToIntBits(pricePerMinuteAC);
    h *= 1000003;
    h ^= Float.floatToIntBits(pricePerMinuteDC);
    h *= 1000003;
    h ^= Float.floatToIntBits(pricePerSessionAC);
    h *= 1000003;
    h ^= Float.floatToIntBits(pricePerSessionDC);
    return h;
  }

}
