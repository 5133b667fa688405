/*
 * Holds one Car as twelve final fields, each returned unchanged by the accessor that overrides
 * Car's declaration. The accessors carry Gson names for the JSON form. toString, equals and
 * hashCode read the same twelve fields in the same order, so two cars that compare equal also hash
 * alike. Subclasses in this package build instances through the package-private constructor.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 12 properties of Car. The constructor throws NullPointerException
 * when code, make, model, maxChargingPowerAC, maxChargingPowerDC, consumption, capacity, maxRange
 * or vehicleType is null.
 */
abstract class $$AutoValue_Car extends Car {

  private final String code;
  private final String make;
  private final String model;
  private final int producedUntilYear;
  private final ValueUnitPair maxChargingPowerAC;
  private final ValueUnitPair maxChargingPowerDC;
  private final ValueUnitPair consumption;
  private final ValueUnitPair capacity;
  private final ValueUnitPair maxRange;
  private final boolean isSelected;
  private final boolean userVehicle;
  private final String vehicleType;

  /**
   * The checks run in parameter order, so with several null arguments the message names the first:
   * null make and model gives "Null make". producedUntilYear, isSelected and userVehicle are
   * primitives and need no check.
   */
  $$AutoValue_Car(
      String code,
      String make,
      String model,
      int producedUntilYear,
      ValueUnitPair maxChargingPowerAC,
      ValueUnitPair maxChargingPowerDC,
      ValueUnitPair consumption,
      ValueUnitPair capacity,
      ValueUnitPair maxRange,
      boolean isSelected,
      boolean userVehicle,
      String vehicleType) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
    if (make == null) {
      throw new NullPointerException("Null make");
    }
    this.make = make;
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    this.producedUntilYear = producedUntilYear;
    if (maxChargingPowerAC == null) {
      throw new NullPointerException("Null maxChargingPowerAC");
    }
    this.maxChargingPowerAC = maxChargingPowerAC;
    if (maxChargingPowerDC == null) {
      throw new NullPointerException("Null maxChargingPowerDC");
    }
    this.maxChargingPowerDC = maxChargingPowerDC;
    if (consumption == null) {
      throw new NullPointerException("Null consumption");
    }
    this.consumption = consumption;
    if (capacity == null) {
      throw new NullPointerException("Null capacity");
    }
    this.capacity = capacity;
    if (maxRange == null) {
      throw new NullPointerException("Null maxRange");
    }
    this.maxRange = maxRange;
    this.isSelected = isSelected;
    this.userVehicle = userVehicle;
    if (vehicleType == null) {
      throw new NullPointerException("Null vehicleType");
    }
    this.vehicleType = vehicleType;
  }

  @SerializedName("code")
  @Override
  public String code() {
    return code;
  }

  @SerializedName("make")
  @Override
  public String make() {
    return make;
  }

  @SerializedName("model")
  @Override
  public String model() {
    return model;
  }

  @SerializedName("producedUntilYear")
  @Override
  public int producedUntilYear() {
    return producedUntilYear;
  }

  /**
   * The serialized name ends in "Ac" while the accessor ends in "AC". Keep the annotation if the
   * method is renamed so the JSON key stays the same.
   */
  @SerializedName("maxChargingPowerAc")
  @Override
  public ValueUnitPair maxChargingPowerAC() {
    return maxChargingPowerAC;
  }

  @SerializedName("maxChargingPowerDc")
  @Override
  public ValueUnitPair maxChargingPowerDC() {
    return maxChargingPowerDC;
  }

  @SerializedName("consumption")
  @Override
  public ValueUnitPair consumption() {
    return consumption;
  }

  @SerializedName("capacity")
  @Override
  public ValueUnitPair capacity() {
    return capacity;
  }

  @SerializedName("maxRange")
  @Override
  public ValueUnitPair maxRange() {
    return maxRange;
  }

  @SerializedName("isSelected")
  @Override
  public boolean isSelected() {
    return isSelected;
  }

  @SerializedName("userVehicle")
  @Override
  public boolean userVehicle() {
    return userVehicle;
  }

  @SerializedName("vehicleType")
  @Override
  public String vehicleType() {
    return vehicleType;
  }

  /**
   * Each ValueUnitPair is printed through its own toString.
   */
  @Override
  public String toString() {
    return "Car{"
        + "code=" + code + ", "
        + "make=" + make + ", "
        + "model=" + model + ", "
        + "producedUntilYear=" + producedUntilYear + ", "
        + "maxChargingPowerAC=" + maxChargingPowerAC + ", "
        + "maxChargingPowerDC=" + maxChargingPowerDC + ", "
        + "consumption=" + consumption + ", "
        + "capacity=" + capacity + ", "
        + "maxRange=" + maxRange + ", "
        + "isSelected=" + isSelected + ", "
        + "userVehicle=" + userVehicle + ", "
        + "vehicleType=" + vehicleType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Car is accepted, not only this class, and the other side is read through its accessors.
    // Equality therefore depends on values, not on the concrete type.
    if (o instanceof Car) {
      Car that = (Car) o;
      // The chain stops at the first field that differs. Reference fields use equals, which the
      // constructor's null checks make possible on this side.
      return (this.code.equals(that.code()))
           && (this.make.equals(that.make()))
           && (this.model.equals(that.model()))
           && (this.producedUntilYear == that.producedUntilYear())
           && (this.maxChargingPowerAC.equals(that.maxChargingPowerAC()))
           && (this.maxChargingPowerDC.equals(that.maxChargingPowerDC()))
           && (this.consumption.equals(that.consumption()))
           && (this.capacity.equals(that.capacity()))
           && (this.maxRange.equals(that.maxRange()))
           && (this.isSelected == that.isSelected())
           && (this.userVehicle == that.userVehicle())
           && (this.vehicleType.equals(that.vehicleType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Before each field the hash is multiplied by 1000003, then the field's hash is XORed in. Int
    // overflow wraps silently. For example, a code "A", whose hash is 65, turns h from 1000003
    // into 1000003 ^ 65 = 999938.
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= make.hashCode();
    h *= 1000003;
    h ^= model.hashCode();
    h *= 1000003;
    // The year is mixed in directly as its int value.
    h ^= producedUntilYear;
    h *= 1000003;
    h ^= maxChargingPowerAC.hashCode();
    h *= 1000003;
    h ^= maxChargingPowerDC.hashCode();
    h *= 1000003;
    h ^= consumption.hashCode();
    h *= 1000003;
    h ^= capacity.hashCode();
    h *= 1000003;
    h ^= maxRange.hashCode();
    h *= 1000003;
    // true mixes in 1231 and false mixes in 1237, the same values Boolean.hashCode uses.
    h ^= isSelected ? 1231 : 1237;
    h *= 1000003;
    h ^= userVehicle ? 1231 : 1237;
    h *= 1000003;
    h ^= vehicleType.hashCode();
    return h;
  }

}
