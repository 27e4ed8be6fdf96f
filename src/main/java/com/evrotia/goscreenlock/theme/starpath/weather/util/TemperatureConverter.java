package com.evrotia.goscreenlock.theme.starpath.weather.util;

public final class TemperatureConverter {

	/**
	 * Degrees Fahrenheit to degrees Celsius.
	 */
	public static float toCelsius(float fahrenheit) {
		// For example, 212 gives 100 and 32 gives 0; the arithmetic is all in float.
		return (fahrenheit - 32) * 5 / 9;
	}
}
