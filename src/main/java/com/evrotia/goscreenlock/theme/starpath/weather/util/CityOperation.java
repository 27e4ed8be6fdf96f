/*
 * Pairs a city with an operation code for the activity's selectCity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class CityOperation {
	public int operation;
	public CityInfo city;
	public CityOperation() {
	}
}
