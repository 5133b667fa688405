/*
 * Pairs a number with its unit string, both required, with equality and hashing over the two.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 2 properties of ValueUnitPair. The constructor throws
 * NullPointerException when unit is null.
 */
abstract class $$AutoValue_ValueUnitPair extends ValueUnitPair {

  private final double value;
  private final String unit;

  $$AutoValue_ValueUnitPair(
      double value,
      String unit) {
    // value is stored before unit is checked; a null unit still aborts construction, so no
    // instance with a null unit exists.
    this.value = value;
    if (unit == null) {
      throw new NullPointerException("Null unit");
    }
    this.unit = unit;
  }

  @SerializedName("value")
  @Override
  public double value() {
    return value;
  }

  @SerializedName("unit")
  @Override
  public String unit() {
    return unit;
  }

  @Override
  public String toString() {
    return "ValueUnitPair{"
        + "value=" + value + ", "
        + "unit=" + unit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ValueUnitPair) {
      ValueUnitPair that = (ValueUnitPair) o;
      // Bit-pattern comparison treats NaN as equal to NaN and 0.0 as different from -0.0,
      // consistent with the hash.
      return (Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value()))
           && (this.unit.equals(that.unit()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the double's bits into an int: 1.0, whose bits are 0x3FF0000000000000, contributes
    // 0x3FF00000 because the low half is zero.
    h ^= (int) ((Double.doubleToLongBits(value) >>> 32) ^ Double.doubleToLongBits(value));
    h *= 1000003;
    h ^= unit.hashCode();
    return h;
  }

}
