/*
 * Handles refresh broadcasts for the weather service. The extra sets forceRefresh. When online, it
 * posts 512 if the last update is over 15 minutes old or the refresh is forced. When offline, it
 * posts 256 only if forced. Either post happens only while no request is pending.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WeatherReflushReceiver extends BroadcastReceiver {

	final WeatherService service;
	WeatherReflushReceiver(WeatherService service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A broadcast without extras is ignored, even when it has the right action.
		if (null != intent && null != intent.getExtras()) {
			if ("com.evrotia.goscreenlock.theme.starpath.weatherreflush".equals(intent.getAction())) {
				service.forceRefresh = intent.getExtras().getBoolean("weather_isforce_reflush", false);
				if (service.networkAvailable) {
					long lastUpdateTime = WeatherCacheHelper.getLastUpdateTime(service);
					// 15 * 60 * 1000 is 900000 ms; lastUpdateTime falls back to 1, so a missing
					// value always passes.
					if ((System.currentTimeMillis() - lastUpdateTime) > 15 * 60 * 1000 || service.forceRefresh) {
						if (service.messageHandler != null && service.pendingRequests <= 0) {
							service.pendingRequests++;
							if (service.messageHandler != null)
								service.messageHandler.sendEmptyMessage(512);
						}
					}
				} else {
					if (service.forceRefresh && service.messageHandler != null && service.pendingRequests <= 0) {
						service.pendingRequests++;
						if (service.messageHandler != null)
							service.messageHandler.sendEmptyMessage(256);
					}
				}
			}
		}
	}
}
