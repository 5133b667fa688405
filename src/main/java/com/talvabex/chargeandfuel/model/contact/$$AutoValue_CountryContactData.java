/*
 * Holds one country's name plus optional support info and contact texts as immutable fields, and
 * compares, hashes and prints them by value. A null name is refused at construction, while both
 * texts may be null.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_CountryContactData extends CountryContactData {

  private final String name;
  private final String supportInfoText;
  private final String supportContactText;

  $$AutoValue_CountryContactData(
      String name,
      @Nullable String supportInfoText,
      @Nullable String supportContactText) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.supportInfoText = supportInfoText;
    this.supportContactText = supportContactText;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("supportInfoText")
  @Nullable
  @Override
  public String supportInfoText() {
    return supportInfoText;
  }

  @SerializedName("supportContactText")
  @Nullable
  @Override
  public String supportContactText() {
    return supportContactText;
  }

  @Override
  public String toString() {
    return "CountryContactData{"
        + "name=" + name + ", "
        + "supportInfoText=" + supportInfoText + ", "
        + "supportContactText=" + supportContactText
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CountryContactData) {
      CountryContactData that = (CountryContactData) o;
      // Two null texts count as equal, but a null on one side and text on the other do not; name
      // needs no null guard because the constructor forbids null.
      return (this.name.equals(that.name()))
           && ((this.supportInfoText == null) ? (that.supportInfoText() == null) : this.supportInfoText.equals(that.supportInfoText()))
           && ((this.supportContactText == null) ? (that.supportContactText() == null) : this.supportContactText.equals(that.supportContactText()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying the running value by 1000003 and XOR-ing the field's
    // hash, with a null text adding 0 and int overflow wrapping. Because the steps follow field
    // order, the same two texts swapped between info and contact usually give a different result.
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (supportInfoText == null) ? 0 : supportInfoText.hashCode();
    h *= 1000003;
    h ^= (supportContactText == null) ? 0 : supportContactText.hashCode();
    return h;
  }

}
