package com.evrotia.goscreenlock.theme.starpath.weather.search;

import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;

/**
 * How a city search ended; exactly one method is called per search.
 */
public interface SearchCallback {

	/**
	 * Called only on success; a failed or empty search ends in one of the other three.
	 */
	public abstract void onSearchResult(WeatherNode result);

	public abstract void onNoNetwork();

	public abstract void onServerError();

	public abstract void onEmptyResult();
}
