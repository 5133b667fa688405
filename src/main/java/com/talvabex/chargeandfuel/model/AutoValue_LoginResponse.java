/*
 * Carries a login result through an Android Parcel. The access and refresh tokens each go behind
 * an int flag (0 followed by the string, or 1 for null), followed by the two expiry values as
 * plain longs. CREATOR reads the same four slots in the same order.
 */
package com.talvabex.chargeandfuel.model;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_LoginResponse extends $AutoValue_LoginResponse {

    public static final Parcelable.Creator<AutoValue_LoginResponse> CREATOR
            = new Parcelable.Creator<AutoValue_LoginResponse>() {

        public AutoValue_LoginResponse createFromParcel(Parcel parcel) {
            return new AutoValue_LoginResponse(
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readInt() == 0 ? parcel.readString() : null,
                    parcel.readLong(),
                    parcel.readLong()
            );
        }

        // Lets Parcel build a typed array of the requested size.
        public AutoValue_LoginResponse[] newArray(int size)
        {
            return new AutoValue_LoginResponse[size];
        }
    };

    AutoValue_LoginResponse(
            String accessToken,
            String refreshToken,
            long expiresInSeconds,
            long refreshExpiresInMilis) {
        super(accessToken, refreshToken, expiresInSeconds, refreshExpiresInMilis);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (accessToken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(accessToken());
        }
        if (refreshToken() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(refreshToken());
        }
        dest.writeLong(expiresInSeconds());
        dest.writeLong(refreshExpiresInMilis());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
