/*
 * Parcelable creator that rebuilds WifiInfo objects through their Parcel constructor and allocates
 * typed WifiInfo arrays.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

final class WifiInfoCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    return new WifiInfo(parcel);
  }

  public final Object[] newArray(int size)
  {
    return new WifiInfo[size];
  }
}
