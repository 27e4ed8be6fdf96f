/*
 * Parcelable holder for a single ssid string: writeToParcel and the Parcel constructor write and
 * read just that string, and CREATOR rebuilds instances through WifiInfoCreator.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

public class WifiInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new WifiInfoCreator();
  String ssid;

  public WifiInfo()
  {
  }

  public int describeContents()
  {
    return 0;
  }

  WifiInfo(Parcel parcel)
  {
    this.ssid = parcel.readString();
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.ssid);
  }
}
