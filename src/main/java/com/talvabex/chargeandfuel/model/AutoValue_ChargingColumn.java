/*
 * Adds Android Parcel support to the charging column value so it can be passed in Intents and
 * Bundles: writeToParcel flattens the 22 properties in declaration order, and CREATOR rebuilds an
 * instance by reading them back in that same order and passing them to the superclass constructor.
 * A Parcel carries no field names, so any property added or moved must change the constructor, the
 * CREATOR's argument list and writeToParcel at the same position.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable charging column. Each nullable string and the nullable Boolean is preceded by a flag,
 * 0 for present and 1 for null. createFromParcel must read in the order writeToParcel writes.
 */
final class AutoValue_ChargingColumn extends $AutoValue_ChargingColumn {

    public static final Parcelable.Creator<AutoValue_ChargingColumn> CREATOR
            = new Parcelable.Creator<AutoValue_ChargingColumn>() {

        // Needed because readArrayList returns a raw ArrayList that is passed where
        // List<ChargingPlug> and List<Photo> are expected.
        @SuppressWarnings("unchecked")
        public AutoValue_ChargingColumn createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, so each flag is read just before the
            // value it guards; qualityChecked reads up to two ints (the flag, then 1 for true),
            // and the lists and PlugsByStatus objects use the class loaders of their element types
            // to find their classes.
            return new AutoValue_ChargingColumn(
                    parcel.readString(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? (Boolean) (parcel.readInt() == 1) : null,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readArrayList(ChargingPlug.class.getClassLoader()),
                    parcel.readArrayList(Photo.class.getClassLoader()),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    (PlugsByStatus) parcel.readParcelable(PlugsByStatus.class.getClassLoader()),
                    (PlugsByStatus) parcel.readParcelable(PlugsByStatus.class.getClassLoader())
            );
        }

        // Lets Parcel build typed arrays when several columns are read together.
        public AutoValue_ChargingColumn[] newArray(int size) {
            return new AutoValue_ChargingColumn[size];
        }
    };

    AutoValue_ChargingColumn(
            String code,
            String currentType,
            String occupiedStatus,
            String providerCode,
            String providerName,
            String workingHours,
            String manufacturer,
            int parkingSpaces,
            String locationInfo,
            Boolean qualityChecked,
            boolean is3rdParty,
            boolean isFavorite,
            boolean isInFreeMode,
            boolean isDirectPay,
            boolean isTempOutOfOrder,
            String transactionId,
            String parkingType,
            List<ChargingPlug> plugs,
            List<Photo> photos,
            String note,
            PlugsByStatus plugsInAC,
            PlugsByStatus plugsInDC) {
        // Passes the arguments through unchanged; their order must match the superclass
        // constructor.
        super(code, currentType, occupiedStatus, providerCode, providerName, workingHours, manufacturer,
                parkingSpaces, locationInfo, qualityChecked, is3rdParty, isFavorite, isInFreeMode,
                isDirectPay, isTempOutOfOrder, transactionId, parkingType, plugs, photos, note,
                plugsInAC, plugsInDC);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // code is written with no presence flag, matching the plain readString that CREATOR
        // performs first.
        dest.writeString(code());
        writeNullable(dest, currentType());
        writeNullable(dest, occupiedStatus());
        writeNullable(dest, providerCode());
        writeNullable(dest, providerName());
        writeNullable(dest, workingHours());
        writeNullable(dest, manufacturer());
        dest.writeInt(parkingSpaces());
        writeNullable(dest, locationInfo());
        // Three states: null writes 1; true writes 0 then 1; false writes 0 then 0.
        if (qualityChecked() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(qualityChecked() ? 1 : 0);
        }
        // Booleans go as 1 or 0, and CREATOR treats only 1 as true.
        dest.writeInt(is3rdParty() ? 1 : 0);
        dest.writeInt(isFavorite() ? 1 : 0);
        dest.writeInt(isInFreeMode() ? 1 : 0);
        dest.writeInt(isDirectPay() ? 1 : 0);
        dest.writeInt(isTempOutOfOrder() ? 1 : 0);
        writeNullable(dest, transactionId());
        writeNullable(dest, parkingType());
        // A null list is written as null and read back as null.
        dest.writeList(plugs());
        dest.writeList(photos());
        writeNullable(dest, note());
        // writeParcelable stores the object's class name ahead of its data, which readParcelable
        // needs to find the matching CREATOR.
        dest.writeParcelable(plugsInAC(), flags);
        dest.writeParcelable(plugsInDC(), flags);
    }

    // Writes 1 alone for null, or 0 followed by the string.
    private static void writeNullable(Parcel dest, String value) {
        if (value == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(value);
        }
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors needing special handling.
        return 0;
    }

}
