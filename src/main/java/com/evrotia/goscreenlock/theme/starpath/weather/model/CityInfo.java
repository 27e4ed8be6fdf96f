package com.evrotia.goscreenlock.theme.starpath.weather.model;

/**
 * City record; every field is a raw string, including latitude and longitude, and nothing is
 * validated.
 */
public final class CityInfo {
	private String code;
	private String name;
	private String province;
	private String country;
	private String latitude;
	private String timezone;
	private String longitude;

	/**
	 * Argument order differs from field order (latitude comes before country); callers must match
	 * this order, not the field list.
	 */
	public CityInfo(String name, String province2, String latitude2, String country2,
			String longitude2, String timezone2) {
		this.name = name;
		this.province = province2;
		this.latitude = latitude2;
		this.country = country2;
		this.longitude = longitude2;
		this.timezone = timezone2;
	}

	/**
	 * Leaves every field null until a setter runs.
	 */
	public CityInfo() {
	}

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getProvince() {
		return this.province;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getCountry() {
		return this.country;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getLatitude() {
		return this.latitude;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public final String getLongitude() {
		return this.longitude;
	}

	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public final String getTimezone() {
		return this.timezone;
	}

	/**
	 * The code has a setter but no getter here.
	 */
	public final void setCode(String code) {
		this.code = code;
	}
}
