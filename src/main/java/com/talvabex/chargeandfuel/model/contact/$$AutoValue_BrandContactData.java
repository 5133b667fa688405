/*
 * Holds a brand's name and an optional list of per-country contact entries as immutable fields,
 * and compares, hashes and prints them by value. The Gson adapter and Parcelable layers built on
 * top of it create their instances through this constructor.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

abstract class $$AutoValue_BrandContactData extends BrandContactData {

  private final String name;
  private final List<CountryContactData> countriesContactData;

  $$AutoValue_BrandContactData(
      String name,
      @Nullable List<CountryContactData> countriesContactData) {
    // A null name is rejected here, so the name-based equals and hashCode never need a null check,
    // while the country list may stay null.
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.countriesContactData = countriesContactData;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("countries")
  @Nullable
  @Override
  public List<CountryContactData> countriesContactData() {
    return countriesContactData;
  }

  @Override
  public String toString() {
    return "BrandContactData{"
        + "name=" + name + ", "
        + "countriesContactData=" + countriesContactData
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BrandContactData) {
      BrandContactData that = (BrandContactData) o;
      // Compares through the accessors, so any BrandContactData with equal values matches, not
      // only an instance of this class.
      return (this.name.equals(that.name()))
           && ((this.countriesContactData == null) ? (that.countriesContactData() == null) : this.countriesContactData.equals(that.countriesContactData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (countriesContactData == null) ? 0 : countriesContactData.hashCode();
    return h;
  }

}
