/*
 * Keeps one charging column's data in final fields that the constructor fills once, and returns
 * each value through an accessor override tagged with its JSON key. equals, hashCode and toString
 * all walk the same 22 properties in declaration order. As a result, two instances built from
 * equal values compare equal and hash alike. equals reads the other object only through
 * ChargingColumn accessors, so it can match any ChargingColumn implementation and not only this
 * class. The nested data is held by reference and compared with its own equals: the plug list, the
 * photo list and the two PlugsByStatus values.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Immutable value holding the 22 properties of ChargingColumn. The constructor throws
 * NullPointerException when code is null.
 */
abstract class $$AutoValue_ChargingColumn extends ChargingColumn {

  /**
   * The only reference field that equals and hashCode dereference without a null guard, which is
   * why the constructor refuses null for it.
   */
  private final String code;
  private final String currentType;
  private final String occupiedStatus;
  private final String providerCode;
  private final String providerName;
  private final String workingHours;
  private final String manufacturer;
  private final int parkingSpaces;
  private final String locationInfo;
  /**
   * A boxed Boolean, unlike the five primitive flags below, so it can hold null as well as true or
   * false; equals and hashCode give null its own case.
   */
  private final Boolean qualityChecked;
  /**
   * The five flags are primitives, so they have no null case; equals compares them with == and
   * hashCode folds each in as 1231 or 1237.
   */
  private final boolean is3rdParty;
  private final boolean isFavorite;
  private final boolean isInFreeMode;
  private final boolean isDirectPay;
  private final boolean isTempOutOfOrder;
  private final String transactionId;
  private final String parkingType;
  /**
   * The constructor stores this list reference as passed. The contents seen through plugs() are
   * therefore those of the caller's list, and equality on it follows List.equals, comparing
   * element by element in order.
   */
  private final List<ChargingPlug> plugs;
  private final List<Photo> photos;
  private final String note;
  private final PlugsByStatus plugsInAC;
  private final PlugsByStatus plugsInDC;

  /**
   * Arguments map one to one, in the same order, onto the fields. Many neighbouring parameters
   * share the type String or boolean, so a swapped pair in a positional call compiles without
   * error and ends up in the wrong property.
   */
  $$AutoValue_ChargingColumn(
      String code,
      @Nullable String currentType,
      @Nullable String occupiedStatus,
      @Nullable String providerCode,
      @Nullable String providerName,
      @Nullable String workingHours,
      @Nullable String manufacturer,
      int parkingSpaces,
      @Nullable String locationInfo,
      @Nullable Boolean qualityChecked,
      boolean is3rdParty,
      boolean isFavorite,
      boolean isInFreeMode,
      boolean isDirectPay,
      boolean isTempOutOfOrder,
      @Nullable String transactionId,
      @Nullable String parkingType,
      @Nullable List<ChargingPlug> plugs,
      @Nullable List<Photo> photos,
      @Nullable String note,
      @Nullable PlugsByStatus plugsInAC,
      @Nullable PlugsByStatus plugsInDC) {
    // The check runs before any field is assigned, so a null code ends construction with the
    // message "Null code" and no instance is returned.
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.currentType = currentType;
    this.occupiedStatus = occupiedStatus;
    this.providerCode = providerCode;
    this.providerName = providerName;
    this.workingHours = workingHours;
    this.manufacturer = manufacturer;
    this.parkingSpaces = parkingSpaces;
    this.locationInfo = locationInfo;
    this.qualityChecked = qualityChecked;
    this.is3rdParty = is3rdParty;
    this.isFavorite = isFavorite;
    this.isInFreeMode = isInFreeMode;
    this.isDirectPay = isDirectPay;
    this.isTempOutOfOrder = isTempOutOfOrder;
    this.transactionId = transactionId;
    this.parkingType = parkingType;
    this.plugs = plugs;
    this.photos = photos;
    this.note = note;
    this.plugsInAC = plugsInAC;
    this.plugsInDC = plugsInDC;
  }

  /**
   * Never null on a built instance because of the constructor check, so callers need no null test
   * here.
   */
  @SerializedName("charging_column_code")
  @Override
  public String code() {
    return code;
  }

  @SerializedName("current_type_code")
  @Nullable
  @Override
  public String currentType() {
    return currentType;
  }

  @SerializedName("charging_column_status")
  @Nullable
  @Override
  public String occupiedStatus() {
    return occupiedStatus;
  }

  @SerializedName("operator_code")
  @Nullable
  @Override
  public String providerCode() {
    return providerCode;
  }

  @SerializedName("operator_name")
  @Nullable
  @Override
  public String providerName() {
    return providerName;
  }

  @SerializedName("working_hours")
  @Nullable
  @Override
  public String workingHours() {
    return workingHours;
  }

  @SerializedName("manufacturer_name")
  @Nullable
  @Override
  public String manufacturer() {
    return manufacturer;
  }

  /**
   * A primitive int, so an instance always reports a number here; equals compares it with == and
   * hashCode XORs the raw value in.
   */
  @SerializedName("parking_spaces")
  @Override
  public int parkingSpaces() {
    return parkingSpaces;
  }

  @SerializedName("location_info")
  @Nullable
  @Override
  public String locationInfo() {
    return locationInfo;
  }

  @SerializedName("is_quality_checked")
  @Nullable
  @Override
  public Boolean qualityChecked() {
    return qualityChecked;
  }

  @SerializedName("is_third_party")
  @Override
  public boolean is3rdParty() {
    return is3rdParty;
  }

  @SerializedName("is_favorite")
  @Override
  public boolean isFavorite() {
    return isFavorite;
  }

  @SerializedName("is_in_free_mode")
  @Override
  public boolean isInFreeMode() {
    return isInFreeMode;
  }

  @SerializedName("is_direct_pay")
  @Override
  public boolean isDirectPay() {
    return isDirectPay;
  }

  @SerializedName("is_temp_out_of_order")
  @Override
  public boolean isTempOutOfOrder() {
    return isTempOutOfOrder;
  }

  @SerializedName("transaction_id")
  @Nullable
  @Override
  public String transactionId() {
    return transactionId;
  }

  @SerializedName("parking_type_code")
  @Nullable
  @Override
  public String parkingType() {
    return parkingType;
  }

  /**
   * Order matters in equality: two columns holding the same plugs in a different order are
   * unequal, because List.equals compares position by position and ChargingPlug.equals decides
   * each pair.
   */
  @SerializedName("charging_plugs")
  @Nullable
  @Override
  public List<ChargingPlug> plugs() {
    return plugs;
  }

  @SerializedName("photos")
  @Nullable
  @Override
  public List<Photo> photos() {
    return photos;
  }

  @SerializedName("charging_column_note")
  @Nullable
  @Override
  public String note() {
    return note;
  }

  /**
   * AC and DC counts are held separately, each nullable; equals and hashCode treat them as two
   * independent properties.
   */
  @SerializedName("number_of_plugs_in_status_ac")
  @Nullable
  @Override
  public PlugsByStatus plugsInAC() {
    return plugsInAC;
  }

  @SerializedName("number_of_plugs_in_status_dc")
  @Nullable
  @Override
  public PlugsByStatus plugsInDC() {
    return plugsInDC;
  }

  /**
   * Prints every property as name=value in declaration order; a null prints as the text "null",
   * and the lists and nested objects print through their own toString.
   */
  @Override
  public String toString() {
    return "ChargingColumn{"
        + "code=" + code + ", "
        + "currentType=" + currentType + ", "
        + "occupiedStatus=" + occupiedStatus + ", "
        + "providerCode=" + providerCode + ", "
        + "providerName=" + providerName + ", "
        + "workingHours=" + workingHours + ", "
        + "manufacturer=" + manufacturer + ", "
        + "parkingSpaces=" + parkingSpaces + ", "
        + "locationInfo=" + locationInfo + ", "
        + "qualityChecked=" + qualityChecked + ", "
        + "is3rdParty=" + is3rdParty + ", "
        + "isFavorite=" + isFavorite + ", "
        + "isInFreeMode=" + isInFreeMode + ", "
        + "isDirectPay=" + isDirectPay + ", "
        + "isTempOutOfOrder=" + isTempOutOfOrder + ", "
        + "transactionId=" + transactionId + ", "
        + "parkingType=" + parkingType + ", "
        + "plugs=" + plugs + ", "
        + "photos=" + photos + ", "
        + "note=" + note + ", "
        + "plugsInAC=" + plugsInAC + ", "
        + "plugsInDC=" + plugsInDC
        + "}";
  }

  /**
   * Identity is checked first as a shortcut. After that, a null or non-ChargingColumn argument
   * fails instanceof and returns false. Otherwise all 22 properties must match: nullable ones
   * match when both are null or equals holds, and primitives match with ==.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ChargingColumn) {
      ChargingColumn that = (ChargingColumn) o;
      // this.code is never null, so it is compared directly; if that.code() returned null,
      // String.equals would return false rather than throw.
      return (this.code.equals(that.code()))
           && ((this.currentType == null) ? (that.currentType() == null) : this.currentType.equals(that.currentType()))
           && ((this.occupiedStatus == null) ? (that.occupiedStatus() == null) : this.occupiedStatus.equals(that.occupiedStatus()))
           && ((this.providerCode == null) ? (that.providerCode() == null) : this.providerCode.equals(that.providerCode()))
           && ((this.providerName == null) ? (that.providerName() == null) : this.providerName.equals(that.providerName()))
           && ((this.workingHours == null) ? (that.workingHours() == null) : this.workingHours.equals(that.workingHours()))
           && ((this.manufacturer == null) ? (that.manufacturer() == null) : this.manufacturer.equals(that.manufacturer()))
           && (this.parkingSpaces == that.parkingSpaces())
           && ((this.locationInfo == null) ? (that.locationInfo() == null) : this.locationInfo.equals(that.locationInfo()))
           && ((this.qualityChecked == null) ? (that.qualityChecked() == null) : this.qualityChecked.equals(that.qualityChecked()))
           && (this.is3rdParty == that.is3rdParty())
           && (this.isFavorite == that.isFavorite())
           && (this.isInFreeMode == that.isInFreeMode())
           && (this.isDirectPay == that.isDirectPay())
           && (this.isTempOutOfOrder == that.isTempOutOfOrder())
           && ((this.transactionId == null) ? (that.transactionId() == null) : this.transactionId.equals(that.transactionId()))
           && ((this.parkingType == null) ? (that.parkingType() == null) : this.parkingType.equals(that.parkingType()))
           && ((this.plugs == null) ? (that.plugs() == null) : this.plugs.equals(that.plugs()))
           && ((this.photos == null) ? (that.photos() == null) : this.photos.equals(that.photos()))
           && ((this.note == null) ? (that.note() == null) : this.note.equals(that.note()))
           && ((this.plugsInAC == null) ? (that.plugsInAC() == null) : this.plugsInAC.equals(that.plugsInAC()))
           && ((this.plugsInDC == null) ? (that.plugsInDC() == null) : this.plugsInDC.equals(that.plugsInDC()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each property in the same order as equals, multiplies by 1000003 and XORs
   * in that property's hash, letting int overflow wrap; a null property adds 0. First step: 1 *
   * 1000003 = 1000003, which is then XORed with code.hashCode().
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= (currentType == null) ? 0 : currentType.hashCode();
    h *= 1000003;
    h ^= (occupiedStatus == null) ? 0 : occupiedStatus.hashCode();
    h *= 1000003;
    h ^= (providerCode == null) ? 0 : providerCode.hashCode();
    h *= 1000003;
    h ^= (providerName == null) ? 0 : providerName.hashCode();
    h *= 1000003;
    h ^= (workingHours == null) ? 0 : workingHours.hashCode();
    h *= 1000003;
    h ^= (manufacturer == null) ? 0 : manufacturer.hashCode();
    h *= 1000003;
    // The raw int goes in unchanged: with parkingSpaces 2, h becomes h ^ 2, flipping only bit 1
    // before the next multiply.
    h ^= parkingSpaces;
    h *= 1000003;
    h ^= (locationInfo == null) ? 0 : locationInfo.hashCode();
    h *= 1000003;
    h ^= (qualityChecked == null) ? 0 : qualityChecked.hashCode();
    h *= 1000003;
    // true adds 1231 and false adds 1237. These are the values Boolean.hashCode uses, so the
    // primitive flags hash the same way the boxed qualityChecked does.
    h ^= is3rdParty ? 1231 : 1237;
    h *= 1000003;
    h ^= isFavorite ? 1231 : 1237;
    h *= 1000003;
    h ^= isInFreeMode ? 1231 : 1237;
    h *= 1000003;
    h ^= isDirectPay ? 1231 : 1237;
    h *= 1000003;
    h ^= isTempOutOfOrder ? 1231 : 1237;
    h *= 1000003;
    h ^= (transactionId == null) ? 0 : transactionId.hashCode();
    h *= 1000003;
    h ^= (parkingType == null) ? 0 : parkingType.hashCode();
    h *= 1000003;
    h ^= (plugs == null) ? 0 : plugs.hashCode();
    h *= 1000003;
    h ^= (photos == null) ? 0 : photos.hashCode();
    h *= 1000003;
    h ^= (note == null) ? 0 : note.hashCode();
    h *= 1000003;
    h ^= (plugsInAC == null) ? 0 : plugsInAC.hashCode();
    h *= 1000003;
    h ^= (plugsInDC == null) ? 0 : plugsInDC.hashCode();
    return h;
  }

}
