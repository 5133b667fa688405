/*
 * Flattens an app configuration into an Android Parcel and restores it, with writeToParcel and
 * CREATOR sharing one fixed order. The six strings (android and iOS version, lock title and
 * message, AC and DC price text) each sit behind an int flag, where 0 means a string follows and 1
 * means null. The lock switch is stored as an int, 1 or 0, and the four prices are plain floats
 * with no flag. Adding, removing or moving a field requires the same change on both sides.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Config extends $AutoValue_Config {

    public static final Parcelable.Creator<AutoValue_Config> CREATOR
            = new Parcelable.Creator<AutoValue_Config>() {

        public AutoValue_Config createFromParcel(Parcel parcel) {
            return new AutoValue_Config(
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 1,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    parcel.readFloat()
            );
        }

        public AutoValue_Config[] newArray(int size) {
            return new AutoValue_Config[size];
        }
    };

    AutoValue_Config(
            String androidVersion,
            String iosVersion,
            boolean isLockEnabled,
            String lockTitle,
            String lockMessage,
            String priceTextAC,
            String priceTextDC,
            float pricePerMinuteAC,
            float pricePerMinuteDC,
            float pricePerSessionAC,
            float pricePerSessionDC) {
        super(
                androidVersion,
                iosVersion,
                isLockEnabled,
                lockTitle,
                lockMessage,
                priceTextAC,
                priceTextDC,
                pricePerMinuteAC,
                pricePerMinuteDC,
                pricePerSessionAC,
                pricePerSessionDC
        );
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (androidVersion() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(androidVersion());
        }
        if (iosVersion() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(iosVersion());
        }
        // Written as a bare int rather than a flagged value, so it takes exactly one slot whether
        // true or false.
        dest.writeInt(isLockEnabled() ? 1 : 0);
        if (lockTitle() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lockTitle());
        }
        if (lockMessage() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(lockMessage());
        }
        if (priceTextAC() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(priceTextAC());
        }
        if (priceTextDC() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(priceTextDC());
        }
        // Per-minute prices come before per-session prices, and AC before DC, matching the four
        // readFloat calls in the creator.
        dest.writeFloat(pricePerMinuteAC());
        dest.writeFloat(pricePerMinuteDC());
        dest.writeFloat(pricePerSessionAC());
        dest.writeFloat(pricePerSessionDC());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
