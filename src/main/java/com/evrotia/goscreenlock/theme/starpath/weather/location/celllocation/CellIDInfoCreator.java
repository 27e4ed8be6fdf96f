/*
 * Parcelable creator that rebuilds CellIDInfo objects from a parcel and allocates typed CellIDInfo
 * arrays.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

final class CellIDInfoCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel parcel)
  {
    return new CellIDInfo(parcel);
  }

  public final Object[] newArray(int size)
  {
    return new CellIDInfo[size];
  }
}
