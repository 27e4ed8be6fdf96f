package com.evrotia.goscreenlock.theme.starpath.weather.model;

/**
 * City record; every field is a raw string, and nothing is validated.
 */
public final class CityInfo {
	private String code;
	private String cityId;
	private String cityName;
	private String country;
	private String state;
	/**
	 * The shown label "City, State, Country".
	 */
	private String label;
	private String timeZone;

	/**
	 * Argument order differs from field order (state comes before country); callers must match
	 * this order, not the field list.
	 */
	public CityInfo(String cityId, String cityName, String state, String country,
			String timeZone, String label) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.state = state;
		this.country = country;
		this.timeZone = timeZone;
		this.label = label;
	}

	/**
	 * Leaves every field null until a setter runs.
	 */
	public CityInfo() {
	}

	public final String getCityId() {
		return this.cityId;
	}

	public final void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public final String getCityName() {
		return this.cityName;
	}

	public final void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public final String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getState() {
		return this.state;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final String getTimeZone() {
		return this.timeZone;
	}

	public final void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public final String getLabel() {
		return this.label;
	}

	/**
	 * The code has a setter but no getter here.
	 */
	public final void setCode(String code) {
		this.code = code;
	}
}
