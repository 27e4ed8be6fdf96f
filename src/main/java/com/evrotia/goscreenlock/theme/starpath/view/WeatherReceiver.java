/*
 * Takes weather broadcasts for RootView, converts the Fahrenheit values to Celsius when the stored
 * scale setting or locale calls for it, repacks them under the keys children read, and passes them
 * to RootView.updateWeather only when the broadcast reports success.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evrotia.goscreenlock.theme.starpath.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherCacheHelper;

import java.util.Locale;

final class WeatherReceiver extends BroadcastReceiver {

	final RootView rootView;

	WeatherReceiver(RootView rootView) {
		super();
		this.rootView = rootView;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent must carry extras, since each value is read from getExtras() with no null
		// check.
		if ("com.evrotia.goscreenlock.theme.starpath.weatherdfilter".equals(intent.getAction())) {

			boolean issucced = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String cityName = intent.getExtras().getString("cityname");
			int type = intent.getExtras().getInt("type");
			float curr = intent.getExtras().getFloat("curr");
			float high = intent.getExtras().getFloat("high");
			float low = intent.getExtras().getFloat("low");
			String unit = "\u00b0F";
			// Scale 2, or scale 0 under a non-English default locale, converts all three
			// temperatures and switches the unit label; any other value keeps °F.
			int unitID = WeatherCacheHelper.getTemperatureScale(rootView.getContext());
			if (unitID == 2
					|| (unitID == 0 && !Locale.getDefault()
							.getLanguage().equalsIgnoreCase("en"))) {
				curr = TemperatureConverter.toCelsius(curr);
				high = TemperatureConverter.toCelsius(high);
				low = TemperatureConverter.toCelsius(low);
				unit = "\u00b0C";
			}
			Log.e("Star Path--->>>", "curr =" + curr + "high = " + high+" low = "+low+"unit : "+unit);

			Bundle bw = new Bundle();
			bw.putBoolean("issucced", issucced);
			bw.putString("msg", msg);
			bw.putString("cityname", cityName);
			bw.putInt("type", type);
			bw.putFloat("curr", curr);
			bw.putFloat("high", high);
			bw.putFloat("low", low);
			bw.putString("unit", unit);
			// On failure nothing is forwarded, so the current weather display and background stay
			// as they were.
			if (issucced)
			{
				rootView.updateWeather(bw);
			}
		}
	}
}
