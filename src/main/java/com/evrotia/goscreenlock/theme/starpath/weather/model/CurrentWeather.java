/*
 * Mutable holder for the current weather reading, filled field by field through setters after
 * construction.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

public final class CurrentWeather {
	private String summary;
	private int weatherCode;
	private int windLevel;
	private int humidity;
	/**
	 * Temperature is text here, unlike the float min and max temperatures, and it starts as "--".
	 */
	private String temperature;
	private String windDirection;
	private float windSpeed;
	private float minTemp;
	private float maxTemp;
	private String description;
	private String icon;
	private String updateTime;
	private String publisher;
	private String observedTime;

	/**
	 * Text fields start as "--", while min and max temperature, wind speed and humidity start at
	 * -10000, and weather code and wind level start at 1 instead. updateTime, publisher and
	 * observedTime are not set here and stay null until their setters run.
	 */
	public CurrentWeather() {
		this.temperature = "--";
		this.description = "--";
		this.icon = "--";
		this.weatherCode = 1;
		this.minTemp = -10000.0F;
		this.maxTemp = -10000.0F;
		this.windDirection = "--";
		this.windLevel = 1;
		this.summary = "--";
		this.windSpeed = -10000.0F;
		this.humidity = -10000;
	}

	public final void setWindSpeed(float windSpeed) {
		this.windSpeed = windSpeed;
	}

	public final void setWindLevel(int windLevel) {
		this.windLevel = windLevel;
	}

	public final void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final void setIcon(String icon) {
		this.icon = icon;
	}

	public final void setWeatherCode(int weatherCode) {
		this.weatherCode = weatherCode;
	}

	public final void setMinTemp(float minTemp) {
		this.minTemp = minTemp;
	}

	public final void setMaxTemp(float maxTemp) {
		this.maxTemp = maxTemp;
	}

	public final void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public final void setObservedTime(String observedTime) {
		this.observedTime = observedTime;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public final void setPublisher(String publisher) {
		this.publisher = publisher;
	}
}
