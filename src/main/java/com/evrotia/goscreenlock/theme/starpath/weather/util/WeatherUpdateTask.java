/*
 * Timer task that posts 256 to the service's handler while offline and 512 while online, leaving
 * the work to the handler's thread.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import java.util.TimerTask;

final class WeatherUpdateTask extends TimerTask {

	final WeatherService service;
	WeatherUpdateTask(WeatherService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		if (service.messageHandler != null) {
			if (!service.networkAvailable) {
				service.messageHandler.sendEmptyMessage(256);
			} else {
				service.messageHandler.sendEmptyMessage(512);
			}
		}
	}
}
