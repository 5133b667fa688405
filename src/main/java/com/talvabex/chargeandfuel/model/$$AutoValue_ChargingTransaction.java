/*
 * Keeps one charging transaction: id and status, optional start and end Date, a duration, an
 * optional price with currency code, a required Poi and an optional ChargingPlug. Values go in
 * once through the constructor and come out through accessors tagged with JSON keys. equals and
 * hashCode cover all nine properties in the same order and hand the nested parts to Poi and
 * ChargingPlug.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Immutable value holding the 9 properties of ChargingTransaction. The constructor throws
 * NullPointerException when transactionId, transactionStatus or poi is null.
 */
abstract class $$AutoValue_ChargingTransaction extends ChargingTransaction {

  private final String transactionId;
  private final String transactionStatus;
  /**
   * Date is mutable, and the constructor keeps the reference it receives. A later change to the
   * caller's Date therefore shows through startTime() and alters what equals and hashCode return.
   */
  private final Date startTime;
  private final Date endTime;
  /**
   * Stored as passed; this class does not derive it from startTime and endTime.
   */
  private final int durationInSeconds;
  /**
   * A boxed Double, so price can be null. Double.equals compares bit patterns, so NaN matches NaN
   * and 0.0 does not match -0.0.
   */
  private final Double price;
  private final String currencyCode;
  private final Poi poi;
  private final ChargingPlug plug;

  /**
   * The three required references, transactionId, transactionStatus and poi, are each checked just
   * before their field is set. The first null found throws a NullPointerException naming that
   * property.
   */
  $$AutoValue_ChargingTransaction(
      String transactionId,
      String transactionStatus,
      @Nullable Date startTime,
      @Nullable Date endTime,
      int durationInSeconds,
      @Nullable Double price,
      @Nullable String currencyCode,
      Poi poi,
      @Nullable ChargingPlug plug) {
    if (transactionId == null) {
      throw new NullPointerException("Null transactionId");
    }
    this.transactionId = transactionId;
    if (transactionStatus == null) {
      throw new NullPointerException("Null transactionStatus");
    }
    this.transactionStatus = transactionStatus;
    this.startTime = startTime;
    this.endTime = endTime;
    this.durationInSeconds = durationInSeconds;
    this.price = price;
    this.currencyCode = currencyCode;
    if (poi == null) {
      throw new NullPointerException("Null poi");
    }
    this.poi = poi;
    this.plug = plug;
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

  @SerializedName("duration_in_seconds")
  @Override
  public int durationInSeconds() {
    return durationInSeconds;
  }

  @SerializedName("price")
  @Nullable
  @Override
  public Double price() {
    return price;
  }

  @SerializedName("currency_code")
  @Nullable
  @Override
  public String currencyCode() {
    return currencyCode;
  }

  @SerializedName("poi")
  @Override
  public Poi poi() {
    return poi;
  }

  @SerializedName("charging_plug")
  @Nullable
  @Override
  public ChargingPlug plug() {
    return plug;
  }

  @Override
  public String toString() {
    return "ChargingTransaction{"
        + "transactionId=" + transactionId + ", "
        + "transactionStatus=" + transactionStatus + ", "
        + "startTime=" + startTime + ", "
        + "endTime=" + endTime + ", "
        + "durationInSeconds=" + durationInSeconds + ", "
        + "price=" + price + ", "
        + "currencyCode=" + currencyCode + ", "
        + "poi=" + poi + ", "
        + "plug=" + plug
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChargingTransaction) {
      ChargingTransaction that = (ChargingTransaction) o;
      // transactionId, transactionStatus and poi need no null guards on this side because the
      // constructor forbids null for them.
      return (this.transactionId.equals(that.transactionId()))
           && (this.transactionStatus.equals(that.transactionStatus()))
           && ((this.startTime == null) ? (that.startTime() == null) : this.startTime.equals(that.startTime()))
           && ((this.endTime == null) ? (that.endTime() == null) : this.endTime.equals(that.endTime()))
           && (this.durationInSeconds == that.durationInSeconds())
           && ((this.price == null) ? (that.price() == null) : this.price.equals(that.price()))
           && ((this.currencyCode == null) ? (that.currencyCode() == null) : this.currencyCode.equals(that.currencyCode()))
           && (this.poi.equals(that.poi()))
           && ((this.plug == null) ? (that.plug() == null) : this.plug.equals(that.plug()));
    }
    return false;
  }

  /**
   * durationInSeconds is XORed in raw. A nullable part adds 0 when null: a transaction with no
   * plug ends with h ^ 0, so the final value is just the previous h times 1000003.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= transactionId.hashCode();
    h *= 1000003;
    h ^= transactionStatus.hashCode();
    h *= 1000003;
    h ^= (startTime == null) ? 0 : startTime.hashCode();
    h *= 1000003;
    h ^= (endTime == null) ? 0 : endTime.hashCode();
    h *= 1000003;
    h ^= durationInSeconds;
    h *= 1000003;
    h ^= (price == null) ? 0 : price.hashCode();
    h *= 1000003;
    h ^= (currencyCode == null) ? 0 : currencyCode.hashCode();
    h *= 1000003;
    h ^= poi.hashCode();
    h *= 1000003;
    h ^= (plug == null) ? 0 : plug.hashCode();
    return h;
  }

}
