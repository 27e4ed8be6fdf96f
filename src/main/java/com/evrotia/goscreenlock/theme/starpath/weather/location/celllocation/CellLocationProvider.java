/*
 * Reports a location for a request through a LocationCallback, and uses a locator object only when
 * DeviceUtil.isInChina holds. requestLocation stores the callback and clears the cancel flag, so
 * it must run before any update reaches onLocationChanged, which forwards each update to that
 * callback unless cancel was called since. Without a connected network the request fails at once.
 * Outside China it reports progress 5 without starting anything.
 */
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
  /**
   * Cleared by each requestLocation and set by cancel; onLocationChanged checks it before every
   * delivery.
   */
  private boolean cancelled = false;
  private LocationCallback callback;
  /**
   * Created on the first request in China and then reused for later requests.
   */
  private com.mapbar.android.a.a locator;

  public CellLocationProvider(Context context, LocationHelper helper)
  {
    super(context, helper);
  }

  @Override
  public final void cancel()
  {
    // Only suppresses delivery of later results until the next request; a running locator keeps
    // going until its next update arrives.
    this.cancelled = true;
  }

  @Override
  public final boolean requestLocation(int previousMethod, LocationCallback callback)
  {
    this.cancelled = false;
    this.callback = callback;
    // A null context or a missing service counts as no network, so the request reports progress 7
    // and returns false.
    ConnectivityManager connectivityManager = this.context == null ? null
        : (ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    if (network == null || !network.isConnected())
    {
      this.callback.onProgress(7);
      return false;
    }
    if (DeviceUtil.isInChina(this.context))
    {
      if (this.locator == null)
        this.locator = new com.mapbar.android.a.a(this.context);
      // Passes this provider, a LocationListener, to the locator before calling its a().
      this.locator.a(this);
      this.locator.a();
      return true;
    }
    // Outside China no locator is started, yet true is returned after progress 5 is reported.
    this.callback.onProgress(5);
    return true;
  }

  public final void onLocationChanged(Location location)
  {
    if (!this.cancelled)
    {
      // A null location is reported as progress 5, the same code the non-China path uses.
      if (location != null)
        this.callback.onLocation(location);
      else
        this.callback.onProgress(5);
    }
    // The locator's c and b run after every update, including cancelled ones.
    this.locator.c();
    this.locator.b();
  }

  public final void onProviderDisabled(String provider)
  {
  }

  public final void onProviderEnabled(String provider)
  {
  }

  public final void onStatusChanged(String provider, int status, Bundle extras)
  {
  }
}
