/*
 * Shows a two-level list in one ListView. onCreate loads the cities with
 * CitySearchUtil.loadCities, collects each distinct country in first-seen order, then shows the
 * countries. A tap on a country rebuilds the list with that country's cities. Those cities are
 * kept in shownCities in the same order as their labels, so a row position maps straight back to a
 * CityInfo. A tap on a city saves it through WeatherCacheHelper.saveWeatherCity, sets RESULT_OK
 * and finishes. Back while cities are shown returns to the countries.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.util.ArrayList;

/**
 * Browses the app's cities: the countries, then a country's cities; a tap on a city stores it and
 * returns a result.
 */
public class BrowseCityActivity extends Activity implements AdapterView.OnItemClickListener {
	/**
	 * Raw list of CityInfo items, so every use casts its elements.
	 */
	private ArrayList allCities;
	private final ArrayList<String> countries = new ArrayList<String>();
	/**
	 * The cities shown, or null while the countries are.
	 */
	private ArrayList<CityInfo> shownCities;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		list.setOnItemClickListener(this);
		setContentView(list);
		allCities = CitySearchUtil.loadCities(this);
		// The contains check keeps each country once, in the order it first appears among the
		// cities.
		for (Object city : allCities) {
			if (!countries.contains(((CityInfo) city).getCountry())) {
				countries.add(((CityInfo) city).getCountry());
			}
		}
		showCountries();
	}

	private void showCountries() {
		// A null shownCities is what marks the country level for onItemClick and onKeyDown.
		shownCities = null;
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, countries));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// At the country level the position indexes countries.
		if (shownCities == null) {
			shownCities = new ArrayList<CityInfo>();
			ArrayList<String> labels = new ArrayList<String>();
			for (Object city : allCities) {
				// Countries are compared by exact string equality. shownCities and labels grow in
				// step, so row n of the new adapter is shownCities.get(n).
				if (((CityInfo) city).getCountry().equals(countries.get(position))) {
					shownCities.add((CityInfo) city);
					labels.add(((CityInfo) city).getLabel());
				}
			}
			list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
		} else {
			// The city is stored before the result is set, and the result Intent carries no
			// extras.
			WeatherCacheHelper.saveWeatherCity(this, shownCities.get(position));
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only at the city level. At the country level it falls through to the
		// default handling, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && shownCities != null) {
			showCountries();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
