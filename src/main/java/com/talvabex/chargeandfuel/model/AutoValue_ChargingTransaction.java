/*
 * Moves a charging transaction through an Android Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR reads them back in that same order into the package constructor. Each
 * nullable field is preceded by an int flag: 0 means a value follows, and 1 means null with
 * nothing after it. The write and read sides must therefore change together, or every later field
 * will be misread.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class AutoValue_ChargingTransaction extends $AutoValue_ChargingTransaction {

    /**
     * Parcel uses this creator to rebuild instances, and its reads mirror writeToParcel field by
     * field.
     */
    public static final Parcelable.Creator<AutoValue_ChargingTransaction> CREATOR
            = new Parcelable.Creator<AutoValue_ChargingTransaction>() {

        public AutoValue_ChargingTransaction createFromParcel(Parcel parcel) {
            return new AutoValue_ChargingTransaction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt(),
                    parcel.readInt() == 0 ? parcel.readDouble() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    (Poi)parcel.readParcelable(Poi.class.getClassLoader()),
                    (ChargingPlug)parcel.readParcelable(ChargingPlug.class.getClassLoader())
            );
        }

        public AutoValue_ChargingTransaction[] newArray(int size) {
            return new AutoValue_ChargingTransaction[size];
        }
    };

    AutoValue_ChargingTransaction(
            String transactionId,
            String transactionStatus,
            Date startTime,
            Date endTime,
            int durationInSeconds,
            Double price,
            String currencyCode,
            Poi poi,
            ChargingPlug plug) {
        super(transactionId, transactionStatus, startTime, endTime, durationInSeconds, price, currencyCode, poi, plug);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionId());
        dest.writeString(transactionStatus());
        if (startTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(startTime());
        }
        if (endTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(endTime());
        }
        dest.writeInt(durationInSeconds());
        if (price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(price());
        }

        if (currencyCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(currencyCode());
        }
        dest.writeParcelable(poi(), flags);
        dest.writeParcelable(plug(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
