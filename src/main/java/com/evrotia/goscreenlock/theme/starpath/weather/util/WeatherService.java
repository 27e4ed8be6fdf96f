/*
 * On create it builds the message handler, a WeatherUpdater for the device's locale code, and a
 * WeatherFetcher. It loads the last cached reading, records whether a network connection is up and
 * registers WeatherReflushReceiver for the refresh action. Finally it schedules WeatherUpdateTask
 * to run at once and then hourly. The package-private fields hold the state those helpers share
 * with the service. onDestroy sets timersStopped, cancels the timer and task, unregisters the
 * receiver and stops the updater. reportWeather packs one outcome into a broadcast.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The theme's own weather service: locates the device, fetches the weather hourly and on request,
 * caches it and broadcasts it to the lock screen.
 */
public class WeatherService extends Service {
	WeatherServiceHandler messageHandler;
	WeatherUpdater callback;
	boolean networkAvailable;
	boolean forceRefresh;
	int pendingRequests;
	boolean needRefresh;
	CityInfo currentCity;
	WeatherDataBean weatherData;
	WeatherFetcher weatherStore;
	boolean timersStopped;
	Timer refreshTimer;
	TimerTask refreshTask;
	private WeatherReflushReceiver reflushReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		messageHandler = new WeatherServiceHandler(this);
		callback = new WeatherUpdater(this, messageHandler, DeviceUtil.getLocaleCode(this));
		weatherStore = new WeatherFetcher(this);
		// weatherData is null when nothing has been saved yet.
		weatherData = weatherStore.loadWeather();
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// A one-time snapshot; a null active network counts as not connected.
		networkAvailable = network != null && network.isConnected();
		reflushReceiver = new WeatherReflushReceiver(this);
		registerReceiver(reflushReceiver, new IntentFilter("com.evrotia.goscreenlock.theme.starpath.weatherreflush"));
		refreshTimer = new Timer();
		refreshTask = new WeatherUpdateTask(this);
		// A delay of 0 runs the first update right away on the Timer's own thread, then every
		// INTERVAL_HOUR, one hour.
		refreshTimer.schedule(refreshTask, 0, AlarmManager.INTERVAL_HOUR);
	}

	@Override
	public void onDestroy() {
		timersStopped = true;
		// Timer.cancel discards the scheduled task and ends the timer thread; a run already in
		// progress is allowed to finish.
		refreshTimer.cancel();
		refreshTask.cancel();
		unregisterReceiver(reflushReceiver);
		callback.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Broadcasts the weather, or a failure, to view.WeatherReceiver.
	 */
	void reportWeather(boolean succeeded, String msg, String cityName, int type, float curr, float high, float low) {
		// The action string and extra keys are what the receiving side reads, so renaming any of
		// them loses that field.
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.starpath.weatherdfilter");
		intent.putExtra("issucced", succeeded);
		intent.putExtra("msg", msg);
		intent.putExtra("cityname", cityName);
		intent.putExtra("type", type);
		intent.putExtra("curr", curr);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		sendBroadcast(intent);
	}
}
