/*
 * Keeps a feedback category: an id, a required name and an optional list of subcategories of the
 * same type, so categories can nest into a tree. equals, hashCode and toString recurse into
 * subCategories through the List methods, reaching every nested category.
 */
package com.talvabex.chargeandfuel.model;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Immutable value holding the 3 properties of FeedbackCategory. The constructor throws
 * NullPointerException when name is null.
 */
abstract class $$AutoValue_FeedbackCategory extends FeedbackCategory {

  private final int id;
  private final String name;
  private final List<FeedbackCategory> subCategories;

  $$AutoValue_FeedbackCategory(
      int id,
      String name,
      @Nullable List<FeedbackCategory> subCategories) {
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.subCategories = subCategories;
  }

  @SerializedName("id")
  @Override
  public int id() {
    return id;
  }

  @SerializedName("name")
  @Override
  public String name() {
    return name;
  }

  @SerializedName("subs")
  @Nullable
  @Override
  public List<FeedbackCategory> subCategories() {
    return subCategories;
  }

  @Override
  public String toString() {
    return "FeedbackCategory{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "subCategories=" + subCategories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeedbackCategory) {
      FeedbackCategory that = (FeedbackCategory) o;
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && ((this.subCategories == null) ? (that.subCategories() == null) : this.subCategories.equals(that.subCategories()));
    }
    return false;
  }

  /**
   * First steps with id 5: h = 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006. name and the
   * subcategory list follow with the same multiply-then-XOR step, and a null list adds 0.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (subCategories == null) ? 0 : subCategories.hashCode();
    return h;
  }

}
