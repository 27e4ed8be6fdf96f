/*
 * Maps a location provider's state to a code: 1 when enabled, 2 when disabled, 3 when
 * isProviderEnabled throws IllegalArgumentException.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util2;

import android.location.LocationManager;

public final class LocationUtil {
	public static int getProviderStatus(LocationManager lm, String provider) {
		int status = 2;
		try {
			if (lm.isProviderEnabled(provider)) {
				status = 1;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			status = 3;
		}
		return status;
	}
}
