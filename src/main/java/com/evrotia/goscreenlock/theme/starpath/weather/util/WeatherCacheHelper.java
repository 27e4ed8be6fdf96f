/*
 * Reads and writes weather settings and the saved city through MyProvider's content URI, with one
 * query per getter. Each getter reads the first row by its column in MyProvider.COLUMNS and parses
 * the string. A null cursor or any read or parse error leaves the getter's default. Writers insert
 * ContentValues holding only the columns they set, so the provider decides how those partial rows
 * combine.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

public final class WeatherCacheHelper {
	
	/**
	 * The temperature scale the host set: 0 follows the locale, 2 is Celsius, anything else
	 * Fahrenheit.
	 */
	public static int getTemperatureScale(Context context) {
		// The default 0 is returned when the cursor is null or the value cannot be read or parsed.
		int scale = 0;
		Cursor c = context.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		if (c != null) {
			try {
				c.moveToFirst();
				String scaleString = c.getString(c.getColumnIndex(MyProvider.COLUMNS[0]));
				scale = Integer.parseInt(scaleString);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				c.close();
			}
		}
		return scale;
	}

	public static int getLoadStatus(Context context) {
		// The default 1 also stands when there is no row, because moveToFirst is checked here.
		int loadStatus = 1;
		Cursor c = context.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					String loadStatusString = c.getString(c.getColumnIndex(MyProvider.COLUMNS[1]));
					loadStatus = Integer.parseInt(loadStatusString);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				c.close();
			}
		}
		return loadStatus;
	}
	
	public static long getLastUpdateTime(Context context) {
		// Falls back to 1, a time far in the past, so a caller comparing against now treats the
		// data as stale.
		long lastUpdateTime = 1;
		Cursor c = context.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		if (c != null) {
			try {
				c.moveToFirst();
				String lastUpdateTimeString = c.getString(c.getColumnIndex(MyProvider.COLUMNS[2]));
				lastUpdateTime = Long.parseLong(lastUpdateTimeString);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				c.close();
			}
		}
		return lastUpdateTime;
	}
	
	public static CityInfo loadWeatherCity(Context context) {
		Cursor c = context.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		// The city is created before the read, so if a read fails after the id is set, the city is
		// still returned with the fields set so far.
		CityInfo city = new CityInfo();
		if (c != null) {
			try {
				c.moveToFirst();
				String cityId = c.getString(c.getColumnIndex(MyProvider.COLUMNS[3]));
				city.setCityId(cityId);
				String cityName = c.getString(c.getColumnIndex(MyProvider.COLUMNS[4]));
				city.setCityName(cityName);
				String cityCountry = c.getString(c.getColumnIndex(MyProvider.COLUMNS[5]));
				city.setCountry(cityCountry);
				String cityState = c.getString(c.getColumnIndex(MyProvider.COLUMNS[6]));
				city.setState(cityState);
				String cityTimeZone = c.getString(c.getColumnIndex(MyProvider.COLUMNS[7]));
				city.setTimeZone(cityTimeZone);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				c.close();
			}
		}
		// A blank or missing id means no stored city, so this returns null, never an empty City.
		if (city.getCityId() == null || city.getCityId().trim().length() <= 0)
			city = null;
		return city;
	}

	public static void saveWeatherCity(Context context, CityInfo city) {
		// Writes the five city columns in one insert; the settings columns are not included.
		context.getContentResolver().insert(MyProvider.CONTENT_URI, cityValues(city));
	}

	/**
	 * The five city columns as MyProvider stores them.
	 */
	static ContentValues cityValues(CityInfo city) {
		ContentValues values = new ContentValues();
		values.put(MyProvider.COLUMNS[3], city.getCityId());
		values.put(MyProvider.COLUMNS[4], city.getCityName());
		values.put(MyProvider.COLUMNS[5], city.getCountry());
		values.put(MyProvider.COLUMNS[6], city.getState());
		values.put(MyProvider.COLUMNS[7], city.getTimeZone());
		return values;
	}
	
	public static void setRetryCount(Context context, int value) {
		ContentValues values = new ContentValues();
		// Stored as a decimal string, which getRetryCount parses back with Integer.parseInt.
		values.put(MyProvider.COLUMNS[8], "" + value);
		context.getContentResolver().insert(MyProvider.CONTENT_URI, values);
	}
	
	public static int getRetryCount(Context context) {
		// The default 1 stands when there is no row or the value fails to parse, for example a
		// null string.
		int count = 1;
		Cursor c = context.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					String countString = c.getString(c.getColumnIndex(MyProvider.COLUMNS[8]));
					count = Integer.parseInt(countString);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				c.close();
			}
		}
		return count;
	}
}
