/*
 * Writes and reads a WeatherDataBean through the content resolver, mapping each field to
 * WeatherDatabaseHelper.COLUMNS by index 0 to 6. saveWeather deletes through one provider URI and
 * then inserts through another. loadWeather queries a third and builds a bean from the first row
 * only.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * Keeps the last weather reading in DatabaseContentProvider, one reading at a time.
 */
public final class WeatherFetcher {
	private final ContentResolver resolver;

	public WeatherFetcher(Context context) {
		this.resolver = context.getContentResolver();
	}

	public void saveWeather(WeatherDataBean bean) {
		// Columns are taken by index, so these puts and the getters in loadWeather must follow
		// COLUMNS order.
		String[] c = WeatherDatabaseHelper.COLUMNS;
		ContentValues values = new ContentValues();
		values.put(c[0], bean.getCityId());
		values.put(c[1], bean.getCityName());
		values.put(c[2], bean.getWeatherType());
		values.put(c[3], bean.getCurrentTemp());
		values.put(c[4], bean.getHighTemp());
		values.put(c[5], bean.getLowTemp());
		values.put(c[6], bean.getBuildTime());
		// The delete runs with no selection and comes before the insert, so whatever rows
		// weatherInfo1Uri selects are gone before the new row is added.
		resolver.delete(DatabaseContentProvider.weatherInfo1Uri, null, null);
		resolver.insert(DatabaseContentProvider.weatherInfo0Uri, values);
	}

	/**
	 * The cached reading, or null when there is none.
	 */
	public WeatherDataBean loadWeather() {
		Cursor cursor = resolver.query(DatabaseContentProvider.weatherInfoUri, WeatherDatabaseHelper.COLUMNS,
				null, null, null);
		// A null cursor and an empty one both give null.
		if (cursor == null) {
			return null;
		}
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			WeatherDataBean bean = new WeatherDataBean();
			// Reads by position, matching the COLUMNS projection. The finally closes the cursor on
			// every path, including the empty return.
			bean.setCityId(cursor.getString(0));
			bean.setCityName(cursor.getString(1));
			bean.setWeatherType(cursor.getInt(2));
			bean.setCurrentTemp(cursor.getFloat(3));
			bean.setHighTemp(cursor.getFloat(4));
			bean.setLowTemp(cursor.getFloat(5));
			bean.setBuildTime(cursor.getLong(6));
			return bean;
		} finally {
			cursor.close();
		}
	}
}
