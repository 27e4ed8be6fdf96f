package com.evrotia.goscreenlock.theme.starpath.weather.search;

import android.content.Context;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Searches the app's own city data, R.raw.cities: a line a city, "id|city|state|country|time zone".
 */
public final class CitySearchUtil {

	/**
	 * Fills the list with the cities whose name contains the text, ignoring case.
	 */
	public static void searchCities(Context context, String text, List result) {
		result.clear();
		// Locale.ROOT keeps the case folding the same in every device locale, e.g. for the Turkish
		// dotted i.
		String wanted = text.toLowerCase(Locale.ROOT);
		for (Object city : loadCities(context)) {
			if (((CityInfo) city).getCityName().toLowerCase(Locale.ROOT).contains(wanted)) {
				result.add(city);
			}
		}
	}

	/**
	 * Fills the list with the cities of one province.
	 */
	public static void loadProvinceCities(Context context, String province, List result) {
		result.clear();
		for (Object city : loadCities(context)) {
			// The whole state name must match, ignoring case only.
			if (((CityInfo) city).getState().equalsIgnoreCase(province)) {
				result.add(city);
			}
		}
	}

	public static ArrayList loadCities(Context context) {
		ArrayList cities = new ArrayList();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.cities), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// split drops trailing empty strings, so a line with an empty time zone has 4
				// parts and is skipped.
				String[] parts = line.split("\\|");
				if (parts.length == 5) {
					cities.add(newCity(parts[0], parts[1], parts[2], parts[3], parts[4]));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cities;
	}

	/**
	 * The label is "City, State, Country", as the lists show it.
	 */
	static CityInfo newCity(String id, String name, String state, String country, String timeZone) {
		// For example "Paris, Ile-de-France, France".
		return new CityInfo(id, name, state, country, timeZone, name + ", " + state + ", " + country);
	}
}
