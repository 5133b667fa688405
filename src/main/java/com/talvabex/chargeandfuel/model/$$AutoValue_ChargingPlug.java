/*
 * Keeps one plug's data in final fields set once by the constructor, and returns each through an
 * accessor tagged with its JSON key. name and evseCode are required. Every other reference is
 * nullable, and authRemoteAvailable is a primitive flag. equals, hashCode and toString cover all
 * nine properties in the same order, so equal plugs hash alike. The plug-list and single-plug
 * comparisons in ChargingColumn and ChargingTransaction depend on that.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 9 properties of ChargingPlug. The constructor throws
 * NullPointerException when name or evseCode is null.
 */
abstract class $$AutoValue_ChargingPlug extends ChargingPlug {

  private final String name;
  private final String plugType;
  private final String plugType2;
  private final String occupiedStatus;
  private final String currentType;
  private final String evseCode;
  private final boolean authRemoteAvailable;
  /**
   * A ValueUnitPair that takes part in equality through its own equals and hashCode, so plug
   * equality depends on how that type defines them.
   */
  private final ValueUnitPair maxChargingPower;
  /**
   * A separate nullable text form of the maximum power. It counts in equals and hashCode
   * independently of maxChargingPower, so two plugs with equal ValueUnitPair values but different
   * strings are unequal.
   */
  private final String localizedMaximumChargingPower;

  /**
   * Checks run in parameter order. name is tested before any field is set, and evseCode only after
   * four other fields are assigned. Either failure throws before the constructor returns, so a
   * half-filled instance is never handed out.
   */
  $$AutoValue_ChargingPlug(
      String name,
      @Nullable String plugType,
      @Nullable String plugType2,
      @Nullable String occupiedStatus,
      @Nullable String currentType,
      String evseCode,
      boolean authRemoteAvailable,
      @Nullable ValueUnitPair maxChargingPower,
      @Nullable String localizedMaximumChargingPower) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.plugType = plugType;
    this.plugType2 = plugType2;
    this.occupiedStatus = occupiedStatus;
    this.currentType = currentType;
    if (evseCode == null) {
      throw new NullPointerException("Null evseCode");
    }
    this.evseCode = evseCode;
    this.authRemoteAvailable = authRemoteAvailable;
    this.maxChargingPower = maxChargingPower;
    this.localizedMaximumChargingPower = localizedMaximumChargingPower;
  }

  @SerializedName("evse_name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("plug_type_code")
  @Nullable
  @Override
  public String plugType() {
    return plugType;
  }

  @SerializedName("plug_type2_code")
  @Nullable
  @Override
  public String plugType2() {
    return plugType2;
  }

  @SerializedName("evse_status")
  @Nullable
  @Override
  public String occupiedStatus() {
    return occupiedStatus;
  }

  @SerializedName("current_type_code")
  @Nullable
  @Override
  public String currentType() {
    return currentType;
  }

  @SerializedName("evse_code")
  @Override
  public String evseCode() {
    return evseCode;
  }

  @SerializedName("auth_remote_enabled")
  @Override
  public boolean authRemoteAvailable() {
    return authRemoteAvailable;
  }

  @SerializedName("max_charging_power_kva")
  @Nullable
  @Override
  public ValueUnitPair maxChargingPower() {
    return maxChargingPower;
  }

  @SerializedName("localizedMaxiumumChargingPower")
  @Nullable
  @Override
  public String localizedMaximumChargingPower() {
    return localizedMaximumChargingPower;
  }

  @Override
  public String toString() {
    return "ChargingPlug{"
        + "name=" + name + ", "
        + "plugType=" + plugType + ", "
        + "plugType2=" + plugType2 + ", "
        + "occupiedStatus=" + occupiedStatus + ", "
        + "currentType=" + currentType + ", "
        + "evseCode=" + evseCode + ", "
        + "authRemoteAvailable=" + authRemoteAvailable + ", "
        + "maxChargingPower=" + maxChargingPower + ", "
        + "localizedMaximumChargingPower=" + localizedMaximumChargingPower
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChargingPlug) {
      ChargingPlug that = (ChargingPlug) o;
      // name and evseCode are compared without null guards because the constructor rules out null
      // on this side; a null from the other side makes String.equals return false.
      return (this.name.equals(that.name()))
           && ((this.plugType == null) ? (that.plugType() == null) : this.plugType.equals(that.plugType()))
           && ((this.plugType2 == null) ? (that.plugType2() == null) : this.plugType2.equals(that.plugType2()))
           && ((this.occupiedStatus == null) ? (that.occupiedStatus() == null) : this.occupiedStatus.equals(that.occupiedStatus()))
           && ((this.currentType == null) ? (that.currentType() == null) : this.currentType.equals(that.currentType()))
           && (this.evseCode.equals(that.evseCode()))
           && (this.authRemoteAvailable == that.authRemoteAvailable())
           && ((this.maxChargingPower == null) ? (that.maxChargingPower() == null) : this.maxChargingPower.equals(that.maxChargingPower()))
           && ((this.localizedMaximumChargingPower == null) ? (that.localizedMaximumChargingPower() == null) : this.localizedMaximumChargingPower.equals(that.localizedMaximumChargingPower()));
    }
    return false;
  }

  /**
   * Uses the same scheme as equals, in the same property order: start at 1, multiply by 1000003
   * and XOR each hash. Null properties add 0, and authRemoteAvailable adds 1231 for true or 1237
   * for false.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (plugType == null) ? 0 : plugType.hashCode();
    h *= 1000003;
    h ^= (plugType2 == null) ? 0 : plugType2.hashCode();
    h *= 1000003;
    h ^= (occupiedStatus == null) ? 0 : occupiedStatus.hashCode();
    h *= 1000003;
    h ^= (currentType == null) ? 0 : currentType.hashCode();
    h *= 1000003;
    h ^= evseCode.hashCode();
    h *= 1000003;
    h ^= authRemoteAvailable ? 1231 : 1237;
    h *= 1000003;
    h ^= (maxChargingPower == null) ? 0 : maxChargingPower.hashCode();
    h *= 1000003;
    h ^= (localizedMaximumChargingPower == null) ? 0 : localizedMaximumChargingPower.hashCode();
    return h;
  }

}
