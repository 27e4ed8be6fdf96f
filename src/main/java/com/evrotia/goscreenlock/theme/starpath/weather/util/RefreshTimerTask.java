/*
 * Runs on the Timer's thread and only posts to the service's handler: 256 when the network is
 * down, 512 when it is up.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
	final WeatherServiceHandler handler;
	
	RefreshTimerTask(WeatherServiceHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.service.messageHandler != null)
			if (!handler.service.networkAvailable)
				handler.service.messageHandler.sendEmptyMessage(256);
			else
				handler.service.messageHandler.sendEmptyMessage(512);
	}
}
