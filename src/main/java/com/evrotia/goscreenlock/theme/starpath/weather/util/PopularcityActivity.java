/*
 * Lists every city from CitySearchUtil.loadCities in popular_city_list through CityListAdapter. A
 * tap starts an insert of that city into MyProvider.CONTENT_URI through CityInsertQueryHandler,
 * with values built by WeatherCacheHelper.cityValues. The pending flag gates taps until
 * onAddCityFinished clears it. A receiver for ACTION_LOCALE_CHANGED is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchUtil;

import java.util.ArrayList;

/**
 * Lists the app's cities; a tap adds one as the weather city and returns a result.
 */
public class PopularcityActivity extends Activity implements AdapterView.OnItemClickListener {
	ArrayList cityList;
	LayoutInflater inflater;
	/**
	 * True while an add is running, so a second tap waits for it.
	 */
	boolean pending;
	private BroadcastReceiver localeReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weather_popular_city_layout);
		inflater = getLayoutInflater();
		cityList = CitySearchUtil.loadCities(this);
		ListView list = (ListView) findViewById(R.id.popular_city_list);
		list.setAdapter(new CityListAdapter(this, (byte) 0));
		list.setOnItemClickListener(this);
		findViewById(R.id.weather_guanggao_popular).setOnClickListener(new PopularCityMarketClickListener(this));
		localeReceiver = new CityActivityFinishReceiver(this);
		registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A tap while pending is true starts nothing and is not kept for later.
		if (!pending) {
			pending = true;
			// The position indexes cityList directly, so the adapter's rows have to follow
			// cityList order.
			CityInfo city = (CityInfo) cityList.get(position);
			new CityInsertQueryHandler(this, getContentResolver()).startInsert(0, city, MyProvider.CONTENT_URI,
					WeatherCacheHelper.cityValues(city));
		}
	}

	/**
	 * Clears pending. Unless this runs after each insert, every later tap is ignored.
	 */
	static void onAddCityFinished(PopularcityActivity activity) {
		activity.pending = false;
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate. Without it the receiver would stay
		// registered after the activity is gone.
		unregisterReceiver(localeReceiver);
		super.onDestroy();
	}
}
