/*
 * Stand-in for the cell locator SDK that CellLocationProvider uses, which no package registry
 * serves. It keeps only the members CellLocationProvider calls and does the work through the
 * platform's network location provider.
 */
package com.mapbar.android.a;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

public final class a {
    private final LocationManager locationManager;
    private LocationListener listener;

    public a(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Sets the listener that gets the next location. */
    public void a(LocationListener locationListener) {
        listener = locationListener;
    }

    /** Starts locating; a known location is delivered at once. */
    public void a() {
        android.location.Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (last != null) {
            listener.onLocationChanged(last);
        } else {
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener,
                    Looper.getMainLooper());
        }
    }

    /** Stops locating. */
    public void b() {
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /** Forgets the listener. */
    public void c() {
        b();
        listener = null;
    }
}
