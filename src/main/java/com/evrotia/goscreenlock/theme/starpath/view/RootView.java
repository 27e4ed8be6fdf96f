/*
 * Hosts the theme's StarPathView and relays the host's lifecycle and status calls to every child
 * that implements LifecycleView. Construction registers a WeatherReceiver; onDestroy unregisters
 * it and stops WeatherService, so onDestroy must run once for each constructed view. onStart sizes
 * the content area, adds and starts the panel, and picks a background. It then either shows cached
 * weather and starts WeatherService, or forwards the weather carried in the start bundle. Weather
 * from any source ends in updateWeather, which records the weather type, redraws the background
 * from it and passes the values to the children.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.screen.ScreenMetrics;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherService;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherFetcher;
import com.evrotia.goscreenlock.theme.starpath.weather.util.TemperatureConverter;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherCacheHelper;

import java.util.Calendar;
import java.util.Locale;

public class RootView extends LinearLayout {

	/**
	 * Static, so every instance shares these sizes and the last onStart overwrites them; they are
	 * set before the StarPathView is created.
	 */
	public static int contentWidth;
	public static int contentHeight;
	/**
	 * Starts at 1, which hits the switch's default case, so daytime shows the sunny drawable until
	 * weather arrives.
	 */
	private int weatherType = 1;
	/**
	 * Read from the start bundle's "lockbg"; 0 lets applyBackground pick a theme drawable, any
	 * other value clears the background.
	 */
	private int lockBg;
	/**
	 * Registered at construction and unregistered in onDestroy, which pairs the two calls on the
	 * same instance.
	 */
	private BroadcastReceiver weatherReceiver;

	public RootView(Context context) {
		super(context);
		setup(context);
	}

	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	/**
	 * Runs from both constructors, so every RootView registers a receiver; ScreenMetrics is
	 * initialised here, before onStart reads its sizes.
	 */
	private void setup(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		ScreenMetrics.init(context);
		weatherReceiver = new WeatherReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.evrotia.goscreenlock.theme.starpath.weatherdfilter");
		getContext().registerReceiver(weatherReceiver, filter);

	}

	/**
	 * Example: lockbg 0 at 14:00 with weatherType 7 gives the rainy drawable; at 19:00 any type
	 * gives night, because hours 6 through 18 inclusive count as day.
	 */
	private void applyBackground(int lockbg) {
		if (lockbg == 0) {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);
			if (hour >= 6 && hour <= 18) {
				// daytime background chosen by weather type code
				switch (weatherType) {
				case 4:
				case 5:
				case 6:
					setBackgroundResource(R.drawable.starpath_weather_bg_snowy);
					break;

				case 7:
					setBackgroundResource(R.drawable.starpath_weather_bg_rainy);
					break;
				case 8:
					setBackgroundResource(R.drawable.starpath_weather_bg_thunderstorm);
					break;
				// Any code not listed above, including the initial 1, falls back to the sunny
				// drawable.
				default:
					setBackgroundResource(R.drawable.starpath_weather_bg_sunny);
					break;
				}
			} else {
				setBackgroundResource(R.drawable.starpath_weather_bg_night);
			}
		} else {
			// A nonzero lockbg removes the view's own background whatever the hour or weather.
			setBackgroundDrawable(null);
		}
	}

	/**
	 * Children get monitor() first, so they see every status bundle before any weather forwarding.
	 */
	public void onMonitor(Bundle bundle) {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof LifecycleView) {
				((LifecycleView) childAt).monitor(bundle);
			}
		}
		String type = bundle.getString("type");
		// The bundle must carry a "type" string, since equals is called on it directly; only
		// "weather" leads to further work here.
		if (type.equals("call")) {
			@SuppressWarnings("unused")
			int param = bundle.getInt("param");
		} else if (type.equals("sms")) {
			@SuppressWarnings("unused")
			int param = bundle.getInt("param");
		} else if (type.equals("batterystate")) {
			@SuppressWarnings("unused")
			int param = bundle.getInt("param");
		} else if (type.equals("batterylevel")) {
			@SuppressWarnings("unused")
			int param = bundle.getInt("param");
		} else if (type.equals("weather")) {
			forwardWeather(bundle);
		}
	}

	/**
	 * A null bundle does nothing, so no panel is added, no background is set and no weather is
	 * loaded.
	 */
	public void onStart(Bundle bundle) {
		if (bundle != null) {
			@SuppressWarnings("unused")
			boolean isdisplaydate = bundle.getBoolean("isdisplaydate");
			@SuppressWarnings("unused")
			String dateformat = bundle.getString("dateformat");
			@SuppressWarnings("unused")
			boolean islocksound = bundle.getBoolean("islocksound");
			@SuppressWarnings("unused")
			boolean isunlocksound = bundle.getBoolean("isunlocksound");
			@SuppressWarnings("unused")
			boolean isquake = bundle.getBoolean("isquake");
			@SuppressWarnings("unused")
			String name = bundle.getString("name");
			@SuppressWarnings("unused")
			int time24 = bundle.getInt("istime24");
			@SuppressWarnings("unused")
			int call = bundle.getInt("call");
			@SuppressWarnings("unused")
			int sms = bundle.getInt("sms");
			@SuppressWarnings("unused")
			int batteryState = bundle.getInt("batterystate");
			@SuppressWarnings("unused")
			int batteryLevel = bundle.getInt("batterylevel");
			lockBg = bundle.getInt("lockbg");
			boolean isFullScreen = bundle.getBoolean("isfullscreen");
			boolean isWeatherServiceOpened = bundle
					.getBoolean("isweatherserviceopened");
			// Example: not full screen with screenHeight 800 and a 25-pixel status bar gives
			// contentHeight 775.
			if (ScreenMetrics.useDisplaySize()) {
				contentWidth = ScreenMetrics.getDisplayWidth(getContext());
				contentHeight = ScreenMetrics.getDisplayHeight(getContext());

			} else {
				if (isFullScreen) {
					contentWidth = ScreenMetrics.screenWidth;
					contentHeight = ScreenMetrics.screenHeight;
				} else {
					contentWidth = ScreenMetrics.screenWidth;
					contentHeight = ScreenMetrics.screenHeight
							- ScreenMetrics.getStatusBarHeight(getContext());
				}
			}
			// The panel is added before the loop below, so it is among the children that receive
			// start().
			addView(new StarPathView(getContext()), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			int childCount = getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childAt = getChildAt(i);
				if (childAt instanceof LifecycleView) {
					((LifecycleView) childAt).start(bundle);
				}
			}
			// Runs after the children start and before any weather update, so the first background
			// uses the current weatherType.
			applyBackground(lockBg);
			// Without the service flag, cached weather is loaded here and the service is started;
			// with it, the bundle's own weather fields are forwarded instead.
			if (!isWeatherServiceOpened) {
				WeatherFetcher fetcher = new WeatherFetcher(getContext());
				// A null bean skips display, but the service is still started below.
				WeatherDataBean bean = fetcher.loadWeather();
				if (bean != null) {

					String cityname = bean.getCityName();
					int type = bean.getWeatherType();
					float curr = bean.getCurrentTemp();
					float high = bean.getHighTemp();
					float low = bean.getLowTemp();
					String unit = "\u00b0F";
					int unitID = WeatherCacheHelper
							.getTemperatureScale(getContext());
					// Celsius when chosen explicitly, or when automatic and the locale is not English
					if (unitID == 2
							|| (unitID == 0 && !Locale
									.getDefault().getLanguage()
									.equalsIgnoreCase("en"))) {
						curr = TemperatureConverter.toCelsius(curr);
						high = TemperatureConverter.toCelsius(high);
						low = TemperatureConverter.toCelsius(low);
						unit = "\u00b0C";
					}
					Log.e("Star Path--->>>", "curr =" + curr + "high = " + high
							+" low = "+low+"unit : "+unit);
					Bundle bw = new Bundle();
					bw.putBoolean("issucced", true);
					bw.putString("msg", "");
					bw.putString("cityname", cityname);
					bw.putInt("type", type);
					bw.putFloat("curr", curr);
					bw.putFloat("high", high);
					bw.putFloat("low", low);
					bw.putString("unit", unit);
					// A load status other than 1 shows the cached weather only when its city id
					// matches the stored city's; status 1 shows it only when no retries are
					// counted.
					boolean isupdatesucc = WeatherCacheHelper
							.getLoadStatus(getContext()) == 1;
					boolean isRetrying = WeatherCacheHelper.getRetryCount(getContext()) > 0;
					if (!isupdatesucc) {
						// loadWeatherCity must return a city with a non-null id here, as both are
						// dereferenced without checks.
						if (WeatherCacheHelper
								.loadWeatherCity(getContext()).getCityId().equalsIgnoreCase(bean.getCityId()))
							updateWeather(bw);
					} else if (!isRetrying) {
						updateWeather(bw);
					}
				}
				// Started whether or not cached weather was found.
				Intent intent = new Intent();
				intent.setClass(getContext(), WeatherService.class);
				getContext().startService(intent);
			} else {
				forwardWeather(bundle);
			}
		}
	}

	public void onResume() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof LifecycleView) {
				((LifecycleView) childAt).resume();
			}
		}
	}

	public void onPause() {
		// Sends a non-forced refresh broadcast before the children pause.
		reflushWeatherInfo(false);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof LifecycleView) {
				((LifecycleView) childAt).pause();
			}
		}
	}

	public void onStop() {
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			getChildAt(i);
		}
	}

	public void onDestroy() {
		// Unregistering a receiver that is no longer registered throws IllegalArgumentException,
		// so a second onDestroy on the same view fails here.
		getContext().unregisterReceiver(weatherReceiver);
		Intent intent = new Intent();
		intent.setClass(getContext(), WeatherService.class);
		getContext().stopService(intent);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof LifecycleView) {
				((LifecycleView) childAt).destroy();
			}
		}
	}

	/**
	 * Reads the host's long keys such as "weathertype" and "currtemperature", converts like
	 * WeatherReceiver, and repacks under the short keys children read; no success flag or message
	 * is added.
	 */
	private void forwardWeather(Bundle bundle) {
		String cityName = bundle.getString("cityname");
		int type = bundle.getInt("weathertype");
		float curr = bundle.getFloat("currtemperature");
		float high = bundle.getFloat("hightemperature");
		float low = bundle.getFloat("lowtemperature");
		String unit = "\u00b0F";
		int unitID = WeatherCacheHelper.getTemperatureScale(getContext());
		if (unitID == 2
				|| (unitID == 0 && !Locale.getDefault()
						.getLanguage().equalsIgnoreCase("en"))) {
			curr = TemperatureConverter.toCelsius(curr);
			high = TemperatureConverter.toCelsius(high);
			low = TemperatureConverter.toCelsius(low);
			unit = "\u00b0C";
		}
		Bundle bw = new Bundle();
		bw.putString("cityname", cityName);
		bw.putInt("type", type);
		bw.putFloat("curr", curr);
		bw.putFloat("high", high);
		bw.putFloat("low", low);
		bw.putString("unit", unit);
		updateWeather(bw);
	}

	/**
	 * Called by WeatherReceiver, onStart and forwardWeather; the type is stored before
	 * applyBackground so the new background matches the incoming weather.
	 */
	final void updateWeather(Bundle bundle) {
		weatherType = bundle.getInt("type");
		applyBackground(lockBg);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = getChildAt(i);
			if (childAt instanceof LifecycleView) {
				((LifecycleView) childAt).refresh(bundle);
			}
		}
	}

	/**
	 * Broadcasts a refresh request whose extra tells the receiver whether to force it; onPause
	 * sends false.
	 */
	public void reflushWeatherInfo(boolean isForce) {
		Intent intent = new Intent("com.evrotia.goscreenlock.theme.starpath.weatherreflush");
		Bundle extras = new Bundle();
		extras.putBoolean("weather_isforce_reflush", isForce);
		intent.putExtras(extras);
		getContext().sendBroadcast(intent);
	}

}
