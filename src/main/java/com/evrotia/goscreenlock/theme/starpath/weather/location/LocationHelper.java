/*
 * Runs one locating attempt per locate call and turns its result into callback events. Methods 1
 * and 2 use LocationManager: a provider status other than 1 goes to onProgress at once, and a
 * cached last location goes straight to onLocation. Otherwise updates are requested, and this
 * object, as a Runnable, fires after the timeout. Method 3 hands the work to a
 * CellLocationProvider. setLocation asks the weather server for the nearest city on a worker
 * thread. The generation counter, bumped by each stop and so by each locate, drops any answer that
 * arrives after a newer locate or a stop.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation.CellLocationProvider;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.request.WeatherRequest;
import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.LocationUtil;

import org.json.JSONArray;

import java.net.SocketTimeoutException;

/**
 * Locates the device by method 1 (the network provider), 2 (GPS) or 3 (the cell locator), and
 * resolves a location into the nearest city known to the weather server.
 */
public final class LocationHelper implements LocationListener, Runnable {
	private final Context context;
	private final String localeCode;
	private final LocationManager locationManager;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationCallback callback;
	private CellLocationProvider cellProvider;
	private String provider;
	/**
	 * The provider status from LocationUtil. Only 1 lets locating go on, so a timeout later
	 * reports onProgress(1).
	 */
	private int status;
	/**
	 * Counts the locate and stop calls, so a result of an earlier one is dropped.
	 */
	private volatile int generation;

	public LocationHelper(Context context, String localeCode) {
		this.context = context;
		this.localeCode = localeCode;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void locate(int previousMethod, int method, int timeoutSeconds, LocationCallback callback) {
		// Cancels any earlier attempt first, which also bumps generation, so only one attempt is
		// live at a time.
		stop();
		this.callback = callback;
		if (method == 3) {
			cellProvider = new CellLocationProvider(context, this);
			// The cell provider reports through the callback itself; timeoutSeconds is not used
			// for method 3.
			cellProvider.requestLocation(previousMethod, callback);
			return;
		}
		// Any method other than 1 or 3 falls to GPS, so 2 and any unknown value alike use
		// GPS_PROVIDER.
		provider = method == 1 ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
		status = LocationUtil.getProviderStatus(locationManager, provider);
		if (status != 1) {
			callback.onProgress(status);
			return;
		}
		Location last = locationManager.getLastKnownLocation(provider);
		// A cached location is used without waiting for a new fix.
		if (last != null) {
			callback.onLocation(last);
			return;
		}
		// A minimum time and distance of 0 ask for a fix as soon as possible. Callbacks arrive on
		// the main looper, the same one the timeout runs on, so onLocationChanged and run never
		// overlap, and whichever runs first removes the other.
		locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
		// Multiplied as a long: 30 seconds becomes 30000 ms.
		handler.postDelayed(this, timeoutSeconds * 1000L);
	}

	/**
	 * Resolves the location into the nearest city on a worker thread.
	 */
	public void setLocation(final Location location) {
		// Captures the callback and generation now; a later locate replaces the callback field,
		// and the generation check keeps the old callback from getting a stale answer. The
		// callbacks below run on this worker thread, not the main looper.
		final LocationCallback target = callback;
		final int started = generation;
		new Thread() {
			@Override
			public void run() {
				try {
					JSONArray cities = WeatherRequest.get(context, "city/nearest?lat=" + location.getLatitude()
							+ "&lon=" + location.getLongitude() + "&lang=" + localeCode).getJSONArray("cities");
					// A stop or a new locate while the request was in flight drops the answer
					// silently.
					if (started != generation) {
						return;
					}
					if (cities.length() == 0) {
						// No city near the location is reported as status 0, which per
						// LocationCallback moves on instead of ending the chain.
						target.onFailure(0);
					} else {
						// The first city in the array is taken.
						CityInfo city = CitySearchTask.toCity(cities.getJSONObject(0));
						target.onSuccess(city);
					}
				} catch (SocketTimeoutException e) {
					if (started == generation) {
						target.onFailure(3);
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (started == generation) {
						target.onNoResult();
					}
				}
			}
		}.start();
	}

	public void stop() {
		// Bumping first invalidates any request already in flight in setLocation.
		generation++;
		// Removing a callback or listener that was never added does nothing, so stop may be called
		// before any locate.
		handler.removeCallbacks(this);
		locationManager.removeUpdates(this);
		if (cellProvider != null) {
			cellProvider.cancel();
			cellProvider = null;
		}
	}

	/**
	 * The provider found nothing in time.
	 */
	@Override
	public void run() {
		locationManager.removeUpdates(this);
		// status still holds the 1 that let the request start.
		callback.onProgress(status);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Stops the timeout and any further updates, so only the first fix is delivered.
		handler.removeCallbacks(this);
		locationManager.removeUpdates(this);
		callback.onLocation(location);
	}

	@Override
	public void onProviderDisabled(String name) {
	}

	@Override
	public void onProviderEnabled(String name) {
	}

	@Override
	public void onStatusChanged(String name, int providerStatus, Bundle extras) {
	}
}
