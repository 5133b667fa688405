/*
 * Flattens CountryContactData into a Parcel and back, writing the name and then each optional text
 * behind an int marker, so a null text survives the round trip.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_CountryContactData extends $AutoValue_CountryContactData {
	
	AutoValue_CountryContactData(
      String name,
      @Nullable String supportInfoText,
      @Nullable String supportContactText) {
	  
    super(name, supportInfoText, supportContactText);
  }
	
	public static final Parcelable.Creator<AutoValue_CountryContactData> CREATOR
    = new Parcelable.Creator<AutoValue_CountryContactData>() {

		@Override
		public AutoValue_CountryContactData createFromParcel(Parcel in) {
			String name = in.readString();
			
			String supportInfoText = null;
			// These reads must mirror writeToParcel exactly: marker 0 means a string follows, and
			// any other value means null with nothing more to read.
			if (in.readInt() == 0) {
				supportInfoText = in.readString();
			}
			
			String supportContactText = null;
			if (in.readInt() == 0) {
				supportContactText = in.readString();
			}
			
			return new AutoValue_CountryContactData(name, supportInfoText, supportContactText);
		}

		@Override
		public AutoValue_CountryContactData[] newArray(int size) {
			return new AutoValue_CountryContactData[size];
		}
	};
  
  @Override
  public int describeContents() {
      return 0;
  }
  
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name());
		
		// Marker 1 stands for null and 0 for a present text; for example, a null info text with
		// contact "x" writes name, 1, 0, "x".
		if (supportInfoText() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(supportInfoText());
		}
		
		if (supportContactText() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(supportContactText());
		}
	}
}
