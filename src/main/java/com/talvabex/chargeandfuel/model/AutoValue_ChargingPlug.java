/*
 * Makes ChargingPlug a Parcelable. writeToParcel writes the nine properties in order, and CREATOR
 * reads them back in that order into an AutoValue_ChargingPlug. Five string properties are each
 * preceded by an int flag, 1 for null and 0 for present: plugType, plugType2, occupiedStatus,
 * currentType and localizedMaximumChargingPower. name and evseCode are written without a flag.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ChargingPlug extends $AutoValue_ChargingPlug {
  public static final Parcelable.Creator<AutoValue_ChargingPlug> CREATOR = new Parcelable.Creator<AutoValue_ChargingPlug>() {

    @Override
    public AutoValue_ChargingPlug[] newArray(int size) {
      return new AutoValue_ChargingPlug[size];
    }

    @Override
    public AutoValue_ChargingPlug createFromParcel(Parcel in) {
      return new AutoValue_ChargingPlug(
          in.readString(),
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readInt() == 0 ? in.readString() : null,
          in.readString(),
          in.readInt() == 1,
          (ValueUnitPair) in.readParcelable(ValueUnitPair.class.getClassLoader()),
          in.readInt() == 0 ? in.readString() : null
      );
    }
  };

  AutoValue_ChargingPlug(
      String name,
      String plugType,
      String plugType2,
      String occupiedStatus,
      String currentType,
      String evseCode,
      boolean authRemoteAvailable,
      ValueUnitPair maxChargingPower,
      String localizedMaximumChargingPower) {
    super(name, plugType, plugType2, occupiedStatus, currentType, evseCode, authRemoteAvailable, maxChargingPower, localizedMaximumChargingPower);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name());

    // The flag must come before the string exactly as createFromParcel expects. Dropping a flag or
    // its string would misalign every following field.
    if (plugType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(plugType());
    }
    if (plugType2() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(plugType2());
    }
    if (occupiedStatus() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(occupiedStatus());
    }
    if (currentType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(currentType());
    }
    dest.writeString(evseCode());
    // authRemoteAvailable travels as 1 or 0 and reads back as true only for 1.
    dest.writeInt(authRemoteAvailable() ? 1 : 0);
    dest.writeParcelable(maxChargingPower(), flags);
    if (localizedMaximumChargingPower() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(localizedMaximumChargingPower());
    }
  }

  @Override
  public int describeContents() {
    // Returning 0 declares that no file descriptors are contained in the parcel.
    return 0;
  }

}
