/*
 * Holds one set of current-condition values (icon code, text, wind, pressure, humidity,
 * temperature, visibility, sun and moon times) that callers fill through setters; nothing in this
 * class reads them back or checks them.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

/**
 * No constructor is declared, so every String field starts as null and humidity, temperature and
 * visibility start at 0 until their setters run; wind scale and pressure are kept as raw text
 * rather than numbers.
 */
public final class ConditionInfo {
	private String iconCode;
	private String conditionText;
	private String windDirection;
	private String windScale;
	private String pressure;
	private int humidity;
	private int temperature;
	private int visibility;
	private String sunrise;
	private String sunset;
	private String moonPhase;

	public final void setConditionText(String conditionText) {
		this.conditionText = conditionText;
	}

	public final void setIconCode(String iconCode) {
		this.iconCode = iconCode;
	}

	public final void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public final void setWindScale(String windScale) {
		this.windScale = windScale;
	}

	public final void setPressure(String pressure) {
		this.pressure = pressure;
	}

	public final void setVisibility(int visibility) {
		this.visibility = visibility;
	}

	public final void setSunrise(String sunrise) {
		this.sunrise = sunrise;
	}

	public final void setSunset(String sunset) {
		this.sunset = sunset;
	}

	public final void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public final void setMoonPhase(String moonPhase) {
		this.moonPhase = moonPhase;
	}

	public final void setHumidity(int humidity) {
		this.humidity = humidity;
	}
}
