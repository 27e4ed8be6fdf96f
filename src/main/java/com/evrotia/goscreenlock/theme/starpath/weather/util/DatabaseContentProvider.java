/*
 * Serves the tb_weather_info table of the database built by WeatherDatabaseHelper through three
 * content URIs. The base path is for queries, the path ending in /0 is for inserts and the path
 * ending in /1 is for deletes. onCreate opens the database once and keeps it in a field shared by
 * every operation. If opening fails, that field stays null and each operation returns null or 0
 * without touching storage. Updates and MIME types are not supported.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * 端外天气数据库ContentProvider
 * 
 */
public class DatabaseContentProvider extends ContentProvider {

	/**
	 * contentUri
	 */
	public static final Uri weatherInfoUri = Uri
			.parse("content://com.evrotia.goscreenlock.theme.starpath.weather.util.provider/tb_weather_info");
	public static final Uri weatherInfo0Uri = Uri
			.parse("content://com.evrotia.goscreenlock.theme.starpath.weather.util.provider/tb_weather_info/0");
	public static final Uri weatherInfo1Uri = Uri
			.parse("content://com.evrotia.goscreenlock.theme.starpath.weather.util.provider/tb_weather_info/1");

	/**
	 * UriMatcher
	 */
	private static final UriMatcher uriMatcher;
	/**
	 * These are the match codes returned by uriMatcher, and each operation acts only on its own
	 * code. Querying the /0 path or deleting through the base path therefore does nothing.
	 */
	private static final int URI_KEY = 100;
	private static final int URI_INSERT = 101;
	private static final int URI_DELETE = 102;

	/**
	 * 数据库对象
	 */
	private WeatherDatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	static {
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.starpath.weather.util.provider",
				"tb_weather_info", URI_KEY);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.starpath.weather.util.provider",
				"tb_weather_info/0", URI_INSERT);
		uriMatcher.addURI("com.evrotia.goscreenlock.theme.starpath.weather.util.provider",
				"tb_weather_info/1", URI_DELETE);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new WeatherDatabaseHelper(getContext());
		try {
			// A thrown exception is only printed, which leaves database null while onCreate still
			// returns true.
			database = dbHelper.getReadableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cs = null;
		switch (uriMatcher.match(uri)) {
		case URI_KEY: {
			if (database != null) {
				cs = database.query("tb_weather_info",
						projection, selection, selectionArgs, null, null,
						sortOrder);
			}
		}
			break;
		default:
			break;
		}

		return cs;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (uri == null || values == null) {
			return null;
		}
		switch (uriMatcher.match(uri)) {
		case URI_INSERT: {
			if (database == null) {
				return null;
			}
			// The caller's own URI is returned, not one carrying the new row id, and the insert
			// result is not checked.
			database.insert("tb_weather_info", null, values);
			return uri;
		}
		default:
			break;
		}
		// A URI other than the /0 path is returned unchanged, with nothing written.
		return uri;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String sWhere, String[] selectionArgs) {
		switch (uriMatcher.match(uri)) {
		case URI_DELETE:
			// When database is null, control falls through into default and 0 is returned.
			if (database != null) {
				int count = 0;
				count = database.delete("tb_weather_info",
						sWhere, selectionArgs);
				return count;
			}
		default:
			break;
		}

		return 0;
	}

}
