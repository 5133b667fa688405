/*
 * Holds one charging-station location as built from JSON: a required code and charging column,
 * coordinates, an optional address split into street, house number, city and zip code, a
 * search-radius integer and optional parking durations. The constructor rejects null for the two
 * required references and stores every other argument as given, with no range checks on the
 * coordinates. equals and hashCode cover all 11 fields, so two Pois with the same code but
 * different columns or addresses are not equal.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 11 properties of Poi. The constructor throws NullPointerException
 * when code or column is null.
 */
abstract class $$AutoValue_Poi extends Poi {

  private final String code;
  private final double latitude;
  private final double longitude;
  private final String street;
  private final String houseNumber;
  private final String cityName;
  private final String zipCode;
  private final int increasedRadiusOfTheSearchbase;
  /**
   * Required; equals and hashCode delegate to ChargingColumn, so its own equality decides whether
   * two Pois match.
   */
  private final ChargingColumn column;
  /**
   * Durations are kept as the received text and compared with String.equals, so "60" and "060"
   * count as different.
   */
  private final String maxParkingDuration;
  private final String maxFreeParkingDuration;

  $$AutoValue_Poi(
      String code,
      double latitude,
      double longitude,
      @Nullable String street,
      @Nullable String houseNumber,
      @Nullable String cityName,
      @Nullable String zipCode,
      int increasedRadiusOfTheSearchbase,
      ChargingColumn column,
      @Nullable String maxParkingDuration,
      @Nullable String maxFreeParkingDuration) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    this.latitude = latitude;
    this.longitude = longitude;
    this.street = street;
    this.houseNumber = houseNumber;
    this.cityName = cityName;
    this.zipCode = zipCode;
    this.increasedRadiusOfTheSearchbase = increasedRadiusOfTheSearchbase;
    // Checked after the other fields are assigned; a null still aborts construction, so no
    // half-filled Poi is returned.
    if (column == null) {
      throw new NullPointerException("Null column");
    }
    this.column = column;
    this.maxParkingDuration = maxParkingDuration;
    this.maxFreeParkingDuration = maxFreeParkingDuration;
  }

  @SerializedName("poi_code")
  @Override
  public String code() {
    return code;
  }

  @SerializedName("poi_lat")
  @Override
  public double latitude() {
    return latitude;
  }

  @SerializedName("poi_lon")
  @Override
  public double longitude() {
    return longitude;
  }

  @SerializedName("street")
  @Nullable
  @Override
  public String street() {
    return street;
  }

  @SerializedName("house_number")
  @Nullable
  @Override
  public String houseNumber() {
    return houseNumber;
  }

  @SerializedName("city_name")
  @Nullable
  @Override
  public String cityName() {
    return cityName;
  }

  @SerializedName("zipcode")
  @Nullable
  @Override
  public String zipCode() {
    return zipCode;
  }

  @SerializedName("increased_radius_of_searchbase")
  @Override
  public int increasedRadiusOfTheSearchbase() {
    return increasedRadiusOfTheSearchbase;
  }

  @SerializedName("charging_column")
  @Override
  public ChargingColumn column() {
    return column;
  }

  @SerializedName("max_parking_duration")
  @Nullable
  @Override
  public String maxParkingDuration() {
    return maxParkingDuration;
  }

  @SerializedName("max_free_parking_duration")
  @Nullable
  @Override
  public String maxFreeParkingDuration() {
    return maxFreeParkingDuration;
  }

  @Override
  public String toString() {
    // Null optional fields print as the word null, and the column is embedded through its own
    // toString.
    return "Poi{"
        + "code=" + code + ", "
        + "latitude=" + latitude + ", "
        + "longitude=" + longitude + ", "
        + "street=" + street + ", "
        + "houseNumber=" + houseNumber + ", "
        + "cityName=" + cityName + ", "
        + "zipCode=" + zipCode + ", "
        + "increasedRadiusOfTheSearchbase=" + increasedRadiusOfTheSearchbase + ", "
        + "column=" + column + ", "
        + "maxParkingDuration=" + maxParkingDuration + ", "
        + "maxFreeParkingDuration=" + maxFreeParkingDuration
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Poi, not only this class, and reads the other side through its accessors.
    if (o instanceof Poi) {
      Poi that = (Poi) o;
      // Coordinates are compared by their bit patterns, so NaN matches NaN while 0.0 and -0.0 do
      // not, which keeps equals consistent with the bit-based hash below.
      return (this.code.equals(that.code()))
           && (Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(that.latitude()))
           && (Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(that.longitude()))
           && ((this.street == null) ? (that.street() == null) : this.street.equals(that.street()))
           && ((this.houseNumber == null) ? (that.houseNumber() == null) : this.houseNumber.equals(that.houseNumber()))
           && ((this.cityName == null) ? (that.cityName() == null) : this.cityName.equals(that.cityName()))
           && ((this.zipCode == null) ? (that.zipCode() == null) : this.zipCode.equals(that.zipCode()))
           && (this.increasedRadiusOfTheSearchbase == that.increasedRadiusOfTheSearchbase())
           && (this.column.equals(that.column()))
           && ((this.maxParkingDuration == null) ? (that.maxParkingDuration() == null) : this.maxParkingDuration.equals(that.maxParkingDuration()))
           && ((this.maxFreeParkingDuration == null) ? (that.maxFreeParkingDuration() == null) : this.maxFreeParkingDuration.equals(that.maxFreeParkingDuration()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and multiplies by 1000003 before each field, so the hash depends on field order
    // as well as on the values.
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    // Folds the 64 bits into an int by XORing the high half with the low half: 0.0 contributes 0,
    // but -0.0, whose bits are 0x8000000000000000, contributes 0x80000000.
    h ^= (int) ((Double.doubleToLongBits(latitude) >>> 32) ^ Double.doubleToLongBits(latitude));
    h *= 1000003;
    h ^= (int) ((Double.doubleToLongBits(longitude) >>> 32) ^ Double.doubleToLongBits(longitude));
    h *= 1000003;
    // A null field contributes 0, matching equals, where two nulls compare equal.
    h ^= (street == null) ? 0 : street.hashCode();
    h *= 1000003;
    h ^= (houseNumber == null) ? 0 : houseNumber.hashCode();
    h *= 1000003;
    h ^= (cityName == null) ? 0 : cityName.hashCode();
    h *= 1000003;
    h ^= (zipCode == null) ? 0 : zipCode.hashCode();
    h *= 1000003;
    h ^= increasedRadiusOfTheSearchbase;
    h *= 1000003;
    h ^= column.hashCode();
    h *= 1000003;
    h ^= (maxParkingDuration == null) ? 0 : maxParkingDuration.hashCode();
    h *= 1000003;
    h ^= (maxFreeParkingDuration == null) ? 0 : maxFreeParkingDuration.hashCode();
    return h;
  }

}
