package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator that builds CellIDInfo from a parcel through its package-level constructor.
 */
final class CellIDInfoCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel paramParcel)
  {
    return new CellIDInfo(paramParcel, (byte)0);
  }

  public final Object[] newArray(int paramInt)
  {
    return new CellIDInfo[paramInt];
  }
}
