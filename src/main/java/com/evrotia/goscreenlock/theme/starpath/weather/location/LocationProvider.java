package com.evrotia.goscreenlock.theme.starpath.weather.location;

import android.content.Context;

/**
 * A way of locating the device that LocationHelper can start and cancel.
 */
public abstract class LocationProvider {
	protected final Context context;
	protected final LocationHelper helper;

	public LocationProvider(Context context, LocationHelper helper) {
		this.context = context;
		this.helper = helper;
	}

	/**
	 * LocationHelper.stop calls this on its cell provider.
	 */
	public abstract void cancel();

	/**
	 * Starts locating after the method previousMethod; results go to the callback.
	 */
	public abstract boolean requestLocation(int previousMethod, LocationCallback callback);
}
