package com.evrotia.goscreenlock.theme.starpath.weather.location;

import android.location.Location;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * What LocationHelper reports while it locates: a method that found nothing, a location to
 * resolve, and how resolving it into a city ended.
 */
public interface LocationCallback {

	/**
	 * Locating failed; 3 is a timeout, which ends the chain, any other status moves on.
	 */
	public abstract void onFailure(int status);

	/**
	 * The location server can't be reached.
	 */
	public abstract void onNoResult();

	/**
	 * The nearest city the server knows for the location; only the first city of the server's list
	 * is given.
	 */
	public abstract void onSuccess(CityInfo city);

	/**
	 * This method found nothing; the next method is tried with this status.
	 */
	public abstract void onProgress(int status);

	/**
	 * A location arrived; it goes back to LocationHelper.setLocation to be resolved.
	 */
	public abstract void onLocation(Location location);
}
