/*
 * Mutable holder for one day of forecast data: temperatures, precipitation, rain chance, UV index,
 * visibility, wind direction and labels, set one by one.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

public final class DayWeather {
	private int maxTemp;
	private String iconNight;
	private float precip;
	private int minTemp;
	private String windDirection;
	private int weekday;
	private String textDay;
	private float rainChance;
	private int uvIndex;
	private int visibility;
	private String date;

	/**
	 * Fields start at fixed values until set: integer and float readings at -10000, text at "--",
	 * and weekday and uvIndex at 1. Temperatures here are whole ints, unlike the float ones in
	 * CurrentWeather.
	 */
	public DayWeather() {
		this.maxTemp = -10000;
		this.iconNight = "--";
		this.precip = -10000.0F;
		this.minTemp = -10000;
		this.windDirection = "--";
		this.weekday = 1;
		this.textDay = "--";
		this.rainChance = -10000.0F;
		this.uvIndex = 1;
		this.visibility = -10000;
		this.date = "--";
	}

	public final void setWeekday(int weekday) {
		this.weekday = weekday;
	}

	public final void setRainChance(float rainChance) {
		this.rainChance = rainChance;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final void setWindDirection(String windDirection) {
		this.windDirection = windDirection;
	}

	public final void setMaxTemp(int maxTemp) {
		this.maxTemp = maxTemp;
	}

	public final void setIconNight(String iconNight) {
		this.iconNight = iconNight;
	}

	public final void setPrecip(float precip) {
		this.precip = precip;
	}

	public final void setMinTemp(int minTemp) {
		this.minTemp = minTemp;
	}

	public final void setUvIndex(int uvIndex) {
		this.uvIndex = uvIndex;
	}

	public final void setVisibility(int visibility) {
		this.visibility = visibility;
	}
}
