package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that builds WifiInfo from a parcel through its package-level constructor.
 */
final class WifiInfoCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new WifiInfo(paramParcel, (byte)0);
  }

  public final Object[] newArray(int paramInt)
  {
    return new WifiInfo[paramInt];
  }
}
