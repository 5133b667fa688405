/*
 * Makes Car a Parcelable. writeToParcel flattens the twelve properties in a fixed order, and
 * CREATOR rebuilds an AutoValue_Car by reading them back in that same order. The five nested
 * ValueUnitPair values travel as Parcelables and the two booleans as ints.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Car extends $AutoValue_Car {
  public static final Parcelable.Creator<AutoValue_Car> CREATOR = new Parcelable.Creator<AutoValue_Car>() {

    @Override
    public AutoValue_Car[] newArray(int size) {
      return new AutoValue_Car[size];
    }

    @Override
    public AutoValue_Car createFromParcel(Parcel in) {
      // Java evaluates constructor arguments left to right, so each read here consumes the value
      // written by the matching call in writeToParcel. Adding, removing or moving a field on one
      // side only shifts every later read.
      return new AutoValue_Car(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readInt(),
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          in.readInt() == 1,
          in.readInt() == 1,
          in.readString()
          );
    }
  };

  AutoValue_Car(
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
    super(code, make, model, producedUntilYear, maxChargingPowerAC, maxChargingPowerDC, consumption, capacity, maxRange, isSelected, userVehicle, vehicleType);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(code());
    dest.writeString(make());
    dest.writeString(model());
    dest.writeInt(producedUntilYear());
    dest.writeParcelable(maxChargingPowerAC(), flags);
    dest.writeParcelable(maxChargingPowerDC(), flags);
    dest.writeParcelable(consumption(), flags);
    dest.writeParcelable(capacity(), flags);
    dest.writeParcelable(maxRange(), flags);
    dest.writeInt(isSelected() ? 1 : 0);
    dest.writeInt(userVehicle() ? 1 : 0);
    dest.writeString(vehicleType());
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that the parcel carries no file descriptors.
    return 0;
  }
}
