/*
 * Holds three plug counts read from the JSON keys evse_free, evse_occupied and evse_unknown, with
 * equality and hashing over all three; no count is range-checked, so negative values are kept as
 * given.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 3 properties of PlugsByStatus. All properties are primitives.
 */
abstract class $$AutoValue_PlugsByStatus extends PlugsByStatus {

  private final int numberOfFreePlugs;
  private final int numberOfOccupiedPlugs;
  private final int numberOfUnknownPlugs;

  $$AutoValue_PlugsByStatus(
      int numberOfFreePlugs,
      int numberOfOccupiedPlugs,
      int numberOfUnknownPlugs) {
    this.numberOfFreePlugs = numberOfFreePlugs;
    this.numberOfOccupiedPlugs = numberOfOccupiedPlugs;
    this.numberOfUnknownPlugs = numberOfUnknownPlugs;
  }

  @SerializedName("evse_free")
  @Override
  public int numberOfFreePlugs() {
    return numberOfFreePlugs;
  }

  @SerializedName("evse_occupied")
  @Override
  public int numberOfOccupiedPlugs() {
    return numberOfOccupiedPlugs;
  }

  @SerializedName("evse_unknown")
  @Override
  public int numberOfUnknownPlugs() {
    return numberOfUnknownPlugs;
  }

  @Override
  public String toString() {
    return "PlugsByStatus{"
        + "numberOfFreePlugs=" + numberOfFreePlugs + ", "
        + "numberOfOccupiedPlugs=" + numberOfOccupiedPlugs + ", "
        + "numberOfUnknownPlugs=" + numberOfUnknownPlugs
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlugsByStatus) {
      PlugsByStatus that = (PlugsByStatus) o;
      // Reads the other side through its accessors, so any PlugsByStatus with the same three
      // counts is equal to this one whatever its concrete class.
      return (this.numberOfFreePlugs == that.numberOfFreePlugs())
           && (this.numberOfOccupiedPlugs == that.numberOfOccupiedPlugs())
           && (this.numberOfUnknownPlugs == that.numberOfUnknownPlugs());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes position matter: counts (1, 0, 0) and (0, 1, 0)
    // give different hashes, because the first field's bits go through one more multiplication.
    int h = 1;
    h *= 1000003;
    h ^= numberOfFreePlugs;
    h *= 1000003;
    h ^= numberOfOccupiedPlugs;
    h *= 1000003;
    h ^= numberOfUnknownPlugs;
    return h;
  }

}
