/*
 * Adds Parcelable support to the login value: writeToParcel writes the card number, the password
 * and the flag as an int, and CREATOR reads them back in exactly that order.
 */
package com.talvabex.chargeandfuel.activities.login;

import android.os.Parcel;

final class AutoValue_LoginModel extends $AutoValue_LoginModel {
    public static final Creator<AutoValue_LoginModel> CREATOR = new Creator<AutoValue_LoginModel>() {
        @Override
        public AutoValue_LoginModel createFromParcel(Parcel in) {
            // Read order must match writeToParcel; the flag comes back true only when the stored
            // int is 1.
            return new AutoValue_LoginModel(
                in.readString(),
                in.readString(),
                in.readInt() == 1);
        }

        @Override
        public AutoValue_LoginModel[] newArray(int size) {
            return new AutoValue_LoginModel[size];
        }
    };

    AutoValue_LoginModel(String cardNumber, String password, boolean stayLoggedIn) {
        super(cardNumber, password, stayLoggedIn);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber());
        dest.writeString(password());
        dest.writeInt(stayLoggedIn() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
