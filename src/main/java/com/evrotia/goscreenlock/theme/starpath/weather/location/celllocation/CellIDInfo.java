/*
 * Carries one cell tower's identity, made of cell id, area code, country and network codes and
 * radio type, through a Parcel. writeToParcel and the Parcel constructor must keep the same order,
 * two ints then three strings, because a Parcel holds no field names. CREATOR, a
 * CellIDInfoCreator, is the field Android's Parcelable contract reads to rebuild instances.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

public class CellIDInfo
  implements Parcelable
{
  public static final Parcelable.Creator CREATOR = new CellIDInfoCreator();
  int cellId;
  int locationAreaCode;
  String mobileCountryCode;
  String mobileNetworkCode;
  String radioType;

  public CellIDInfo()
  {
  }

  /**
   * No file descriptors are written, so the flags are 0.
   */
  public int describeContents()
  {
    return 0;
  }

  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  CellIDInfo(Parcel parcel)
  {
    this.cellId = parcel.readInt();
    this.locationAreaCode = parcel.readInt();
    this.mobileCountryCode = parcel.readString();
    this.mobileNetworkCode = parcel.readString();
    this.radioType = parcel.readString();
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeInt(this.cellId);
    parcel.writeInt(this.locationAreaCode);
    parcel.writeString(this.mobileCountryCode);
    parcel.writeString(this.mobileNetworkCode);
    parcel.writeString(this.radioType);
  }
}
