/*
 * Holds the four strings of a SearchPrediction as an immutable value whose equality and hash come
 * from those strings. The constructor rejects null for every field, which lets toString, equals
 * and hashCode read the fields without null checks. SerializedName on the accessors gives the JSON
 * key for each value.
 */
package com.talvabex.chargeandfuel.activities.map;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_SearchPrediction extends SearchPrediction {

  private final String fullText;
  private final String primaryText;
  private final String secondaryText;
  private final String placeID;

  /**
   * Fields are checked in parameter order, and the first null throws NullPointerException naming
   * that field. As a result, a constructed object never holds a null.
   */
  $$AutoValue_SearchPrediction(
      String fullText,
      String primaryText,
      String secondaryText,
      String placeID) {
    if (fullText == null) {
      throw new NullPointerException("Null fullText");
    }
    this.fullText = fullText;
    if (primaryText == null) {
      throw new NullPointerException("Null primaryText");
    }
    this.primaryText = primaryText;
    if (secondaryText == null) {
      throw new NullPointerException("Null secondaryText");
    }
    this.secondaryText = secondaryText;
    if (placeID == null) {
      throw new NullPointerException("Null placeID");
    }
    this.placeID = placeID;
  }

  @SerializedName("fullText")
  @Override
  public String fullText() {
    return fullText;
  }

  @SerializedName("primaryText")
  @Override
  public String primaryText() {
    return primaryText;
  }

  @SerializedName("secondaryText")
  @Override
  public String secondaryText() {
    return secondaryText;
  }

  @SerializedName("placeID")
  @Override
  public String placeID() {
    return placeID;
  }

  @Override
  public String toString() {
    return "SearchPrediction{"
         + "fullText=" + fullText + ", "
         + "primaryText=" + primaryText + ", "
         + "secondaryText=" + secondaryText + ", "
         + "placeID=" + placeID
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any SearchPrediction through its accessors, not only this class, so two
    // different subclasses with the same four strings are equal.
    if (o instanceof SearchPrediction) {
      SearchPrediction that = (SearchPrediction) o;
      return (this.fullText.equals(that.fullText()))
           && (this.primaryText.equals(that.primaryText()))
           && (this.secondaryText.equals(that.secondaryText()))
           && (this.placeID.equals(that.placeID()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
    // field's hash. After the first step h$ is 1000003 before fullText is mixed in. Because each
    // field is mixed in at a different step, its position affects the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= fullText.hashCode();
    h$ *= 1000003;
    h$ ^= primaryText.hashCode();
    h$ *= 1000003;
    h$ ^= secondaryText.hashCode();
    h$ *= 1000003;
    h$ ^= placeID.hashCode();
    return h$;
  }

}
