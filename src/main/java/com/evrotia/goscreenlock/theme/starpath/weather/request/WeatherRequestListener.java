package com.evrotia.goscreenlock.theme.starpath.weather.request;

import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherInfo;

/**
 * Events of one weather request: start, then a result or an error, then end.
 */
public interface WeatherRequestListener {

	public abstract void onRequestStart();

	/**
	 * Called after onWeatherResult or onRequestError, whichever came.
	 */
	public abstract void onRequestEnd();

	public abstract void onWeatherResult(WeatherInfo result);

	public abstract void onRequestError();
}
