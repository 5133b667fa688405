/*
 * Moves a session transaction through an Android Parcel. writeToParcel emits the fields in a fixed
 * order, and CREATOR reads them back in the same order into the package constructor. Transaction
 * id and status are written as plain strings. The four Date values, the two prices, the currency,
 * and the error code and message each sit behind an int flag, where 0 means a value follows and 1
 * means null. Duration is an unflagged long that always occupies its slot, and any change to one
 * side must be mirrored on the other or all later fields are misread.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class AutoValue_SessionTransaction extends $AutoValue_SessionTransaction {

    public static final Parcelable.Creator<AutoValue_SessionTransaction> CREATOR
            = new Parcelable.Creator<AutoValue_SessionTransaction>() {

        public AutoValue_SessionTransaction createFromParcel(Parcel parcel) {
            return new AutoValue_SessionTransaction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt() == 0 ? (Date) parcel.readSerializable() : null,
                    parcel.readInt() == 0 ? parcel.readDouble() : null,
                    parcel.readInt() == 0 ? parcel.readDouble() : null,
                    parcel.readLong(),
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null
            );
        }

        public AutoValue_SessionTransaction[] newArray(int size) {
            return new AutoValue_SessionTransaction[size];
        }
    };

    AutoValue_SessionTransaction(
            String transactionId,
            String transactionStatus,
            Date startTime,
            Date endTime,
            Date chargingStartTime,
            Date chargingEndTime,
            Double price,
            Double priceFinal,
            long durationInSeconds,
            String currencyCode,
            String transactionErrorCode,
            String transactionErrorMessage
    ) {
        super(
                transactionId,
                transactionStatus,
                startTime,
                endTime,
                chargingStartTime,
                chargingEndTime,
                price,
                priceFinal,
                durationInSeconds,
                currencyCode,
                transactionErrorCode,
                transactionErrorMessage
        );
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
        if (chargingStartTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(chargingStartTime());
        }
        if (chargingEndTime() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeSerializable(chargingEndTime());
        }

        if (price() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(price());
        }

        if (priceFinal() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeDouble(priceFinal());
        }

        // Unlike the fields around it, duration has no flag and is always written.
        dest.writeLong(durationInSeconds());

        if (currencyCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(currencyCode());
        }

        // Error code and message close the layout with a flag each, so either one can be null on
        // its own.
        if (transactionErrorCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(transactionErrorCode());
        }

        if (transactionErrorMessage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(transactionErrorMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
