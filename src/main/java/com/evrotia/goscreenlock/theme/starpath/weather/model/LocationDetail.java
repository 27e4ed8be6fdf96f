/*
 * Describes a place by province, city, district, alias, time zone and coordinates, plus an update
 * time; all values are raw strings filled through setters.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

public final class LocationDetail {
	private String province;
	private String timezone;
	private String alias;
	private String city;
	private String district;
	/**
	 * Latitude and longitude are stored as text, not numbers, and with no constructor every field
	 * stays null until its setter is called.
	 */
	private String latitude;
	private String longitude;
	private String updateTime;

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final void setCity(String city) {
		this.city = city;
	}

	public final void setDistrict(String district) {
		this.district = district;
	}

	public final void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public final void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public final void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
