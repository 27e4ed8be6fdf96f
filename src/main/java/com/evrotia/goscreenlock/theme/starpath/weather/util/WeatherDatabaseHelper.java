package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The weather cache database that DatabaseContentProvider serves: tb_weather_info holds a
 * WeatherDataBean a row.
 */
public class WeatherDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * One column for each WeatherDataBean field, in the order id, name, type, current, high, low,
	 * build time.
	 */
	static final String[] COLUMNS = { "city_id", "city_name", "weather_type", "curr_temp", "high_temp",
			"low_temp", "build_time" };

	public WeatherDatabaseHelper(Context context) {
		// The version passed here decides when SQLiteOpenHelper calls onUpgrade.
		super(context, "weather.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column names must match COLUMNS, which the fetcher uses both as keys and as projection.
		db.execSQL("CREATE TABLE tb_weather_info (city_id TEXT, city_name TEXT, weather_type INTEGER,"
				+ " curr_temp REAL, high_temp REAL, low_temp REAL, build_time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
