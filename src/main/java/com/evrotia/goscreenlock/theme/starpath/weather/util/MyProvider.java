/*
 * Exposes the theme's saved weather settings, kept in one private SharedPreferences file, as a
 * content provider. query reads every setting into a one-row cursor, and insert writes settings
 * back. Both name each preference after its column plus "_key", so they depend on the same COLUMNS
 * list. The URI, selection and projection arguments are not used, and delete and update change
 * nothing.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * 
 * <br>类描述:通过ContentProvider读写星轨主题保存的天气设置
 * 
 */
public class MyProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri
			.parse("content://com.evrotia.goscreenlock.theme.starpath.util.myprovider");
	public final static String[] COLUMNS = { "f_tscale", "f_location",
			"f_location_lasttime", "f_cityId", "f_cityName", "f_countryName",
			"f_stateName", "f_timeZone", "f_isManToAuto" };

	private final String prefsName = "com.evrotia.goscreenlock.theme.starpath.themedate";

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SharedPreferences sp = getContext().getApplicationContext()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Missing entries fall back to fixed defaults: "0" for f_tscale, f_location_lasttime and
		// f_isManToAuto, "1" for f_location, and null for the five city and time-zone fields.
		String[] values = {
				sp.getString(COLUMNS[0] + "_key", "0"),
				sp.getString(COLUMNS[1] + "_key", "1"),
				sp.getString(COLUMNS[2] + "_key", "0"),
				sp.getString(COLUMNS[3] + "_key", null),
				sp.getString(COLUMNS[4] + "_key", null),
				sp.getString(COLUMNS[5] + "_key", null),
				sp.getString(COLUMNS[6] + "_key", null),
				sp.getString(COLUMNS[7] + "_key", null),
				sp.getString(COLUMNS[8] + "_key", "0") };
		MatrixCursor cursor = new MatrixCursor(COLUMNS);
		cursor.addRow(values);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SharedPreferences sp = getContext().getApplicationContext()
				.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		for (int i = 0; i < COLUMNS.length; i++) {
			// Only columns present in values are written, so a partial insert such as
			// f_cityId="101" changes just f_cityId_key. Each value must be a String, or the cast
			// throws.
			if (values.get(COLUMNS[i]) != null) {
				editor.putString(COLUMNS[i] + "_key",
						(String) values.get(COLUMNS[i]));
			}
		}
		// commit saves synchronously, so a query made right after reads the new values.
		editor.commit();
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
