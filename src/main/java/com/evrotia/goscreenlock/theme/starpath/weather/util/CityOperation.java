package com.evrotia.goscreenlock.theme.starpath.weather.util;

import com.evrotia.goscreenlock.theme.starpath.weather.model.City;

/**
 * Carries a City and an operation code, such as 2 for a GPS add.
 */
final class CityOperation {
	public int operation;
	public City city;
	public CityOperation() {
	}
}
