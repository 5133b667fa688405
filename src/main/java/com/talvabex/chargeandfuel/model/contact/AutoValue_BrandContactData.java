/*
 * Makes BrandContactData an Android Parcelable: the name is written as a string and the country
 * list as a Parcel list, and CREATOR reads them back in that same order.
 */
package com.talvabex.chargeandfuel.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

final class AutoValue_BrandContactData extends $AutoValue_BrandContactData {
	
	AutoValue_BrandContactData(
      String name,
      List<CountryContactData> countriesContactData) {
	  
    super(name, countriesContactData);
  }
	
	public static final Parcelable.Creator<AutoValue_BrandContactData> CREATOR
    = new Parcelable.Creator<AutoValue_BrandContactData>() {

		@Override
		public AutoValue_BrandContactData createFromParcel(Parcel in) {
			String name = in.readString();
			// Elements are recreated with CountryContactData's class loader, so the Parcelable
			// list items can be resolved when unparcelled.
			List<CountryContactData> countriesContactData = in.readArrayList(CountryContactData.class.getClassLoader());
			return new AutoValue_BrandContactData(name, countriesContactData);
		}

		@Override
		public AutoValue_BrandContactData[] newArray(int size) {
			return new AutoValue_BrandContactData[size];
		}
	};
  
  @Override
  public int describeContents() {
      // Zero marks that the parcel holds no file descriptors.
      return 0;
  }
  
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name());
		dest.writeList(countriesContactData());
	}
  
}
