/*
 * Holds one charging transaction as described by JSON: a required id and status string, four
 * optional timestamps for the transaction and the charging within it, a preliminary and a final
 * price, a duration in seconds, a currency code and an optional error code and message. Every
 * optional value is a reference that may be null, while the duration is a primitive long and is
 * always present. equals and hashCode compare all 12 fields, null-aware for the optional ones.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Immutable value holding the 12 properties of SessionTransaction. The constructor throws
 * NullPointerException when transactionId or transactionStatus is null.
 */
abstract class $$AutoValue_SessionTransaction extends SessionTransaction {

  private final String transactionId;
  private final String transactionStatus;
  /**
   * Each Date is stored and returned as the same object with no copy made, so a caller who changes
   * one after construction also changes this value's equals and hashCode.
   */
  private final Date startTime;
  private final Date endTime;
  private final Date chargingStartTime;
  private final Date chargingEndTime;
  /**
   * Boxed so that an absent price is null rather than 0; the preliminary price and the final price
   * come from separate JSON keys.
   */
  private final Double price;
  private final Double priceFinal;
  /**
   * A primitive, so it cannot signal absence, and equals compares it with ==.
   */
  private final long durationInSeconds;
  private final String currencyCode;
  private final String transactionErrorCode;
  private final String transactionErrorMessage;

  $$AutoValue_SessionTransaction(
      String transactionId,
      String transactionStatus,
      @Nullable Date startTime,
      @Nullable Date endTime,
      @Nullable Date chargingStartTime,
      @Nullable Date chargingEndTime,
      @Nullable Double price,
      @Nullable Double priceFinal,
      long durationInSeconds,
      @Nullable String currencyCode,
      @Nullable String transactionErrorCode,
      @Nullable String transactionErrorMessage) {
    // transactionId is validated before any field is set, so a null id aborts construction at
    // once.
    if (transactionId == null) {
      throw new NullPointerException("Null transactionId");
    }
    this.transactionId = transactionId;
    // Checked after transactionId, so when both are null the message names transactionId.
    if (transactionStatus == null) {
      throw new NullPointerException("Null transactionStatus");
    }
    this.transactionStatus = transactionStatus;
    this.startTime = startTime;
    this.endTime = endTime;
    this.chargingStartTime = chargingStartTime;
    this.chargingEndTime = chargingEndTime;
    this.price = price;
    this.priceFinal = priceFinal;
    this.durationInSeconds = durationInSeconds;
    this.currencyCode = currencyCode;
    this.transactionErrorCode = transactionErrorCode;
    this.transactionErrorMessage = transactionErrorMessage;
  }

  @SerializedName("transaction_id")
  @Override
  public String transactionId() {
    return transactionId;
  }

  @SerializedName("transaction_status")
  @Override
  public String transactionStatus() {
    return transactionStatus;
  }

  @SerializedName("transaction_start_time")
  @Nullable
  @Override
  public Date startTime() {
    return startTime;
  }

  @SerializedName("transaction_end_time")
  @Nullable
  @Override
  public Date endTime() {
    return endTime;
  }

  @SerializedName("charging_start_time")
  @Nullable
  @Override
  public Date chargingStartTime() {
    return chargingStartTime;
  }

  @SerializedName("charging_end_time")
  @Nullable
  @Override
  public Date chargingEndTime() {
    return chargingEndTime;
  }

  @SerializedName("price_preliminary")
  @Nullable
  @Override
  public Double price() {
    return price;
  }

  @SerializedName("price_final")
  @Nullable
  @Override
  public Double priceFinal() {
    return priceFinal;
  }

  @SerializedName("duration_in_seconds")
  @Override
  public long durationInSeconds() {
    return durationInSeconds;
  }

  @SerializedName("currency_code")
  @Nullable
  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @SerializedName("transaction_error_code")
  @Nullable
  @Override
  public String transactionErrorCode() {
    return transactionErrorCode;
  }

  @SerializedName("transaction_error_message")
  @Nullable
  @Override
  public String transactionErrorMessage() {
    return transactionErrorMessage;
  }

  @Override
  public String toString() {
    // Dates print through Date.toString, which formats in the device's default time zone, and
    // missing values print as null.
    return "SessionTransaction{"
        + "transactionId=" + transactionId + ", "
        + "transactionStatus=" + transactionStatus + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "chargingStartTime=" + chargingStartTime + ", "
        + "chargingEndTime=" + chargingEndTime + ", "
        + "price=" + price + ", "
        + "priceFinal=" + priceFinal + ", "
        + "durationInSeconds=" + durationInSeconds + ", "
        + "currencyCode=" + currencyCode + ", "
        + "transactionErrorCode=" + transactionErrorCode + ", "
        + "transactionErrorMessage=" + transactionErrorMessage
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SessionTransaction implementation and reads its values through the accessors.
    if (o instanceof SessionTransaction) {
      SessionTransaction that = (SessionTransaction) o;
      // Dates match when their millisecond times are equal; prices use Double.equals, which
      // compares bit patterns, and a null price matches only another null price.
      return (this.transactionId.equals(that.transactionId()))
           && (this.transactionStatus.equals(that.transactionStatus()))
           && ((this.startTime == null) ? (that.startTime() == null) : this.startTime.equals(that.startTime()))
           && ((this.endTime == null) ? (that.endTime() == null) : this.endTime.equals(that.endTime()))
           && ((this.chargingStartTime == null) ? (that.chargingStartTime() == null) : this.chargingStartTime.equals(that.chargingStartTime()))
           && ((this.chargingEndTime == null) ? (that.chargingEndTime() == null) : this.chargingEndTime.equals(that.chargingEndTime()))
           && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()))
           && ((this.priceFinal == null) ? (that.priceFinal() == null) : this.priceFinal.equals(that.priceFinal()))
           && (this.durationInSeconds == that.durationInSeconds())
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && ((this.transactionErrorCode == null) ? (that.transactionErrorCode() == null) : this.transactionErrorCode.equals(that.transactionErrorCode()))
           && ((this.transactionErrorMessage == null) ? (that.transactionErrorMessage() == null) : this.transactionErrorMessage.equals(that.transactionErrorMessage()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= transactionId.hashCode();
    h *= 1000003;
    h ^= transactionStatus.hashCode();
    h *= 1000003;
    // A null optional field contributes 0 to the hash, mirroring equals, where two nulls are
    // equal.
    h ^= (startTime == null) ? 0 : startTime.hashCode();
    h *= 1000003;
    h ^= (endTime == null) ? 0 : endTime.hashCode();
    h *= 1000003;
    h ^= (chargingStartTime == null) ? 0 : chargingStartTime.hashCode();
    h *= 1000003;
    h ^= (chargingEndTime == null) ? 0 : chargingEndTime.hashCode();
    h *= 1000003;
    h ^= (price == null) ? 0 : price.hashCode();
    h *= 1000003;
    h ^= (priceFinal == null) ? 0 : priceFinal.hashCode();
    h *= 1000003;
    // Folds the long into an int like Long.hashCode: 3600 contributes 3600 because its high half
    // is zero, while -1 contributes 0, since all ones XORed with all ones shifted right by 32
    // leaves zero in the low 32 bits.
    h ^= (int) ((durationInSeconds >>> 32) ^ durationInSeconds);
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h *= 1000003;
    h ^= (transactionErrorCode == null) ? 0 : transactionErrorCode.hashCode();
    h *= 1000003;
    h ^= (transactionErrorMessage == null) ? 0 : transactionErrorMessage.hashCode();
    return h;
  }

}
