/*
 * Runs the weather service's message logic on its handler thread. 512 starts an update through the
 * callback and stamps the update time, and 256 asks the callback to refresh the current city.
 * Other codes are results: error codes report failure, 4 sets the located city and fetches weather
 * when needed, and 13 stores new weather and restarts the hourly timer.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.util.Timer;

final class WeatherServiceHandler extends Handler {

	final WeatherService service;
	
	WeatherServiceHandler(WeatherService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes 512 and 256 skip the pendingRequests decrement at the end; only the other codes
		// consume a pending request.
		if (512 == msg.what) {
			if (service.callback != null) {
				service.callback.startUpdate();
				Context context = service;
				long now = System.currentTimeMillis();
				ContentValues values = new ContentValues();
				// Stamped only when a callback exists, so without one the next refresh check still
				// sees the old time.
				values.put(MyProvider.COLUMNS[2], "" + now);
				context.getContentResolver().insert(MyProvider.CONTENT_URI, values);
			}
		} else if (256 == msg.what) {
			if (service.callback != null && service.currentCity != null) {
				service.callback.updateWeather(service.currentCity);
			}
		} else {
			switch (msg.what) {
				case 2:
				case 3:
				case 5:
				case 6:
				case 7:
				case 9:
				case 10:
				case 11:
				case 12:
					// Failures are reported only while a request is pending, so an error that
					// arrives after the count reaches zero stays silent.
					if (service.pendingRequests > 0) {
						service.reportWeather(false, "" + msg.what, null, 0, 0.0f, 0.0f, 0.0f);
					}
					break;

				case 4:
					// Incremented here and decremented at the end, so a city result leaves a
					// positive pending count unchanged while the weather fetch runs.
					if (service.pendingRequests > 0) {
						service.pendingRequests++;
					}
					service.currentCity = (CityInfo) msg.obj;
					// Fetches when there is no cached weather, the cache is over an hour old, it
					// belongs to another city, or a refresh is forced; for example, a cache built
					// 61 minutes ago is fetched again.
					if (service.currentCity != null && (service.weatherData == null
							|| (System.currentTimeMillis() - service.weatherData.getBuildTime() > AlarmManager.INTERVAL_HOUR)
							|| !service.currentCity.getCityId().equalsIgnoreCase(service.weatherData.getCityId())
							|| service.forceRefresh)) {
						service.forceRefresh = false;
						if (service.weatherData == null) {
							service.weatherData = new WeatherDataBean();
						}
						service.weatherData.setCityId(service.currentCity.getCityId());
						service.weatherData.setCityName(service.currentCity.getCityName());
						service.callback.updateWeather(service.currentCity);
						// Breaking here skips the needRefresh check below.
						break;
					}
					if (service.needRefresh && service.weatherData != null) {
						// Clears needRefresh only when online and the cache is at most an hour
						// old.
						if (service.networkAvailable && (System.currentTimeMillis() - service.weatherData.getBuildTime() <= AlarmManager.INTERVAL_HOUR)) {
							service.needRefresh = false;
						}
					}
					break;

				case 13:
					service.forceRefresh = false;
					WeatherCacheHelper.setRetryCount(service, 0);
					WeatherDataBean receivedWeather = (WeatherDataBean) msg.obj;
					if (service.weatherData == null) {
						service.weatherData = new WeatherDataBean();
						service.weatherData.setCityId(receivedWeather.getCityId());
						service.weatherData.setCityName(receivedWeather.getCityName());
					}
					service.weatherData.setCityId(receivedWeather.getCityId());
					service.weatherData.setCityName(receivedWeather.getCityName());
					service.weatherData.setWeatherType(receivedWeather.getWeatherType());
					service.weatherData.setCurrentTemp(receivedWeather.getCurrentTemp());
					service.weatherData.setHighTemp(receivedWeather.getHighTemp());
					service.weatherData.setLowTemp(receivedWeather.getLowTemp());
					service.weatherData.setBuildTime(receivedWeather.getBuildTime());
					service.weatherStore.saveWeather(service.weatherData);
					service.reportWeather(true, msg.what + "", service.weatherData.getCityName(), service.weatherData.getWeatherType(), service.weatherData.getCurrentTemp(),
							service.weatherData.getHighTemp(), service.weatherData.getLowTemp());

					// reset refresh timer
					if (!service.timersStopped) {
						try {
							// The old timer and task are cancelled before the new ones start, so
							// one hourly refresh runs, first firing an hour after this result.
							service.refreshTimer.cancel();
							service.refreshTask.cancel();
							service.refreshTimer = null;
							service.refreshTask = null;
							service.refreshTimer = new Timer();
							service.refreshTask = new RefreshTimerTask(this);
							service.refreshTimer.schedule(service.refreshTask, AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					break;
				default:
					break;
			}
			if (service.pendingRequests > 0) {
				service.pendingRequests--;
			}
		}
	}
}
