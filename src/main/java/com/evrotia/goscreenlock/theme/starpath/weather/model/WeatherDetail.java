/*
 * Full weather reading for one location: temperatures, air quality figures, humidity, pressure,
 * visibility, precipitation, cloud, UV, wind gust, astronomy and source fields. The constructor
 * gives every field a start value, setters overwrite them as data arrives, and only temperatures,
 * pressure, visibility, rain total, page type and weather code can be read back.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

public final class WeatherDetail {
	/**
	 * Public and not set by the constructor, so it is null until a caller assigns a LocationDetail
	 * to it directly.
	 */
	public LocationDetail units;
	private String sourceName;
	private int pageType;
	private float totalRain;
	/**
	 * An int, not a boolean, and it starts at -10000 rather than 0 or 1.
	 */
	private int sunFlag;
	private float pressure;
	private float visibility;
	private float dewPoint;
	private float cloudCover;
	private float uvIndex;
	private float windGust;
	private String observedAt;
	private String reportDate;
	private int rank;
	private float snowDepth;
	private String moonPhase;
	private String sourceLink;
	private int weatherCode;
	private float humidity;
	private float radar;
	private int indexCode;
	/**
	 * Air quality figures are whole numbers, unlike the float readings above, and all start at
	 * -10000.
	 */
	private int aqi;
	private int pm25;
	private int pm10;
	private int co;
	private int o3;
	private float currentTemp;
	private float highTemp;
	private float lowTemp;

	/**
	 * Numeric fields start at -10000 and text fields at "--"; pageType and weatherCode start at 1
	 * instead. The getters return these start values unchanged until the matching setter has run,
	 * so a reader sees -10000 for a temperature nobody has set.
	 */
	public WeatherDetail() {
		this.sourceName = "--";
		this.pageType = 1;
		this.totalRain = -10000.0F;
		this.sunFlag = -10000;
		this.pressure = -10000.0F;
		this.visibility = -10000.0F;
		this.dewPoint = -10000.0F;
		this.cloudCover = -10000.0F;
		this.uvIndex = -10000.0F;
		this.windGust = -10000.0F;
		this.observedAt = "--";
		this.reportDate = "--";
		this.rank = -10000;
		this.snowDepth = -10000.0F;
		this.moonPhase = "--";
		this.sourceLink = "--";
		this.weatherCode = 1;
		this.humidity = -10000.0F;
		this.radar = -10000.0F;
		this.indexCode = -10000;
		this.aqi = -10000;
		this.pm25 = -10000;
		this.pm10 = -10000;
		this.co = -10000;
		this.o3 = -10000;
		this.currentTemp = -10000.0F;
		this.highTemp = -10000.0F;
		this.lowTemp = -10000.0F;
	}

	/**
	 * The weather code; 1 until set.
	 */
	public final int getWeatherType() {
		return this.weatherCode;
	}

	/**
	 * Temperatures are in degrees Fahrenheit.
	 */
	public final float getCurrentTemp() {
		return this.currentTemp;
	}

	/**
	 * Temperature setters store the float as given, with no unit conversion or range check.
	 */
	public final void setCurrentTemp(float currentTemp) {
		this.currentTemp = currentTemp;
	}

	public final float getHighTemp() {
		return this.highTemp;
	}

	public final void setHighTemp(float highTemp) {
		this.highTemp = highTemp;
	}

	public final float getLowTemp() {
		return this.lowTemp;
	}

	public final void setLowTemp(float lowTemp) {
		this.lowTemp = lowTemp;
	}

	public final void setAqi(int aqi) {
		this.aqi = aqi;
	}

	public final void setPm25(int pm25) {
		this.pm25 = pm25;
	}

	public final void setPm10(int pm10) {
		this.pm10 = pm10;
	}

	public final void setCo(int co) {
		this.co = co;
	}

	public final void setO3(int o3) {
		this.o3 = o3;
	}

	public final void setHumidity(float humidity) {
		this.humidity = humidity;
	}

	public final void setWeatherCode(int weatherCode) {
		this.weatherCode = weatherCode;
	}

	public final void setSnowDepth(float snowDepth) {
		this.snowDepth = snowDepth;
	}

	public final void setDewPoint(float dewPoint) {
		this.dewPoint = dewPoint;
	}

	public final void setCloudCover(float cloudCover) {
		this.cloudCover = cloudCover;
	}

	public final void setUvIndex(float uvIndex) {
		this.uvIndex = uvIndex;
	}

	public final void setWindGust(float windGust) {
		this.windGust = windGust;
	}

	public final void setObservedAt(String observedAt) {
		this.observedAt = observedAt;
	}

	public final void setReportDate(String reportDate) {
		this.reportDate = reportDate;
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setMoonPhase(String moonPhase) {
		this.moonPhase = moonPhase;
	}

	public final void setPressure(float pressure) {
		this.pressure = pressure;
	}

	public final float getPressure() {
		return this.pressure;
	}

	public final void setVisibility(float visibility) {
		this.visibility = visibility;
	}

	public final float getVisibility() {
		return this.visibility;
	}

	public final void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public final int getPageType() {
		return this.pageType;
	}

	/**
	 * Stores any int without a range check; the value is read back only through getPageType.
	 */
	public final void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public final float getTotalRain() {
		return this.totalRain;
	}

	public final void setTotalRain(float totalRain) {
		this.totalRain = totalRain;
	}

	public final void setSunFlag(int sunFlag) {
		this.sunFlag = sunFlag;
	}

	public final void setRadar(float radar) {
		this.radar = radar;
	}

	public final void setIndexCode(int indexCode) {
		this.indexCode = indexCode;
	}
}
