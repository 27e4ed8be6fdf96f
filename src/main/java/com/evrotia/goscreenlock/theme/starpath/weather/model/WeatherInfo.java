/*
 * Cache entry for one city's weather: identity, timing values, status, a detail record and lists
 * of daily, hourly, alarm and index entries, held in volatile public fields so a write on one
 * thread is seen by readers on another. A static helper turns a formatted time string into
 * milliseconds.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class WeatherInfo {
	public volatile long updateTime = 0;
	public volatile long expireTime = 0;
	public volatile int status = -10000;
	public volatile String cityId;
	public volatile String cityName;
	public volatile WeatherDetail current;
	public volatile List daily;
	public volatile List hourly;
	public volatile List alarms;
	public volatile List indexes;
	public volatile long refreshTime;
	private String locale;
	private String key;

	/**
	 * updateTime starts at 0 while refreshTime and expireTime start at -10000; the detail record
	 * and every list are created empty, so none is null right after construction.
	 */
	public WeatherInfo(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
		this.updateTime = 0;
		this.refreshTime = -10000L;
		this.expireTime = -10000L;
		this.current = new WeatherDetail();
		this.daily = new ArrayList();
		this.hourly = new ArrayList();
		this.alarms = new ArrayList();
		this.indexes = new ArrayList();
	}

	public final void setLocale(String locale) {
		this.locale = locale;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	// Parses the time and shifts it back by the local zone and DST offsets of that time; -10000 if it cannot be parsed
	public static long parseTime(String timeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm Z");
		long dt = -10000L;
		try {
			Date date = sdf.parse(timeStr);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			// Example: with a default zone of UTC+8 and no DST in effect, raw is 28,800,000 ms and
			// that amount is taken off the parsed instant.
			int raw = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
			dt = date.getTime() - raw;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dt;
	}
}
