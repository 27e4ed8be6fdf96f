package com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationHelper;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationProvider;

public final class CellLocationProvider extends LocationProvider
  implements LocationListener
{
  private boolean cancelled = false;
  private LocationCallback callback;
  /**
   * Created lazily on the first request made in China and reused for later requests.
   */
  private com.mapbar.android.a.a locator;

  public CellLocationProvider(Context paramContext, LocationHelper paramLocationHelper)
  {
    super(paramContext, paramLocationHelper);
  }

  @Override
  public final void cancel()
  {
    // Only suppresses delivery of later results until the next request; a running locator keeps
    // going until its next update arrives.
    this.cancelled = true;
  }

  @Override
  public final boolean requestLocation(int paramInt, LocationCallback paramLocationCallback)
  {
    this.cancelled = false;
    this.callback = paramLocationCallback;
    Context localContext = this.context;
    ConnectivityManager localConnectivityManager;
    NetworkInfo localNetworkInfo;
    int i;
    if ((localContext != null)
        && ((localConnectivityManager = (ConnectivityManager)localContext.getSystemService("connectivity")) != null)
        && ((localNetworkInfo = localConnectivityManager.getActiveNetworkInfo()) != null)
        && (localNetworkInfo.isConnected()))
      i = 1;
    else
      i = 0;
    // With no active connected network the request fails with code 7 and returns false; every
    // other path returns true.
    if (i == 0)
    {
      this.callback.onProgress(7);
      return false;
    }
    // These branches only read the callback into a local and have no other effect.
    if (paramInt == 3)
    {
      LocationCallback localLocationCallback = this.callback;
    }
    else if (paramInt == 2)
    {
      LocationCallback localLocationCallback = this.callback;
    }
    // Only inside China is a locator started; elsewhere the callback gets code 5 at once, yet true
    // is still returned.
    if (DeviceUtil.isInChina(this.context))
    {
      if (this.locator == null)
        this.locator = new com.mapbar.android.a.a(this.context);
      this.locator.a(this);
      this.locator.a();
      return true;
    }
    this.callback.onProgress(5);
    return true;
  }

  /**
   * A result is delivered only while not cancelled, and a null location is reported as failure
   * code 5. The locator is stopped either way, so each request yields at most one update.
   */
  public final void onLocationChanged(Location paramLocation)
  {
    if (!this.cancelled)
    {
      if (paramLocation != null)
        this.callback.onLocation(paramLocation);
      else
        this.callback.onProgress(5);
    }
    this.locator.c();
    this.locator.b();
  }

  public final void onProviderDisabled(String paramString)
  {
  }

  public final void onProviderEnabled(String paramString)
  {
  }

  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
  }
}
