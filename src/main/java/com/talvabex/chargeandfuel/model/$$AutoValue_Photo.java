/*
 * Wraps a photo's code as a value whose equality and hash depend on that code alone; the class is
 * abstract, so a concrete subclass supplies instances through this constructor.
 */
package com.talvabex.chargeandfuel.model;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable value holding the 1 properties of Photo. The constructor throws NullPointerException
 * when code is null.
 */
abstract class $$AutoValue_Photo extends Photo {

  private final String code;

  $$AutoValue_Photo(
      String code) {
    if (code == null) {
      throw new NullPointerException("Null code");
    }
    this.code = code;
  }

  @SerializedName("photo_code")
  @Override
  public String code() {
    return code;
  }

  @Override
  public String toString() {
    return "Photo{"
        + "code=" + code
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Photo) {
      Photo that = (Photo) o;
      // Compares through that.code(), so any Photo implementation with an equal code string is
      // equal to this one.
      return (this.code.equals(that.code()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= code.hashCode();
    return h;
  }

}
