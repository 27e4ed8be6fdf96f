package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.os.Parcel;
import android.os.Parcelable;

public class CellIDInfo
  implements Parcelable
{
  /**
   * Rebuilds instances written by writeToParcel.
   */
  public static final Parcelable.Creator CREATOR = new CellIDInfoCreator();
  int cellId;
  int locationAreaCode;
  String mobileCountryCode;
  String mobileNetworkCode;
  String radioType;

  public CellIDInfo()
  {
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Reads the fields in the order writeToParcel writes them.
   */
  private CellIDInfo(Parcel paramParcel)
  {
    this.cellId = paramParcel.readInt();
    this.locationAreaCode = paramParcel.readInt();
    this.mobileCountryCode = paramParcel.readString();
    this.mobileNetworkCode = paramParcel.readString();
    this.radioType = paramParcel.readString();
  }

  CellIDInfo(Parcel paramParcel, byte paramByte)
  {
    this(paramParcel);
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.cellId);
    paramParcel.writeInt(this.locationAreaCode);
    paramParcel.writeString(this.mobileCountryCode);
    paramParcel.writeString(this.mobileNetworkCode);
    paramParcel.writeString(this.radioType);
  }
}
