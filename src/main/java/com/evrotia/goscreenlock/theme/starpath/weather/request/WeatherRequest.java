/*
 * Fetches the current weather for the city id in WeatherInfo.cityName, and writes the type, the
 * current, high and low temperatures and the update time back into that WeatherInfo. prepare fills
 * the locale and key and copies them into the WeatherInfo; execute puts both into its query, so it
 * needs prepare first. execute blocks on the calling thread and brackets the work with
 * onRequestStart and onRequestEnd, calling onWeatherResult or onRequestError between them. The
 * static get does the HTTP work for this class and for the location and city search code.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.request;

import android.content.Context;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the weather server for the current weather of the WeatherInfo's city, whose id WeatherInfo
 * holds as cityName.
 */
public final class WeatherRequest {
	/**
	 * Serves as both the connect limit and the read limit. A stall this long throws
	 * SocketTimeoutException, which LocationHelper maps to status 3.
	 */
	private static final int TIMEOUT_MILLIS = 10000;
	private final Context context;
	private final WeatherInfo info;
	private final WeatherRequestListener listener;
	private String key;
	private String locale;

	public WeatherRequest(Context context, WeatherInfo info, WeatherRequestListener listener) {
		this.context = context;
		this.info = info;
		this.listener = listener;
	}

	public void prepare() {
		locale = DeviceUtil.getLocaleCode(context);
		key = StarPathUtils.readUid(context);
		info.setLocale(locale);
		info.setKey(key);
	}

	/**
	 * Replaces only the locale; the key still comes from prepare.
	 */
	public void setLocale(String locale) {
		this.locale = locale;
		info.setLocale(locale);
	}

	public void execute() {
		// onRequestStart fires before any work, and onRequestEnd fires after either outcome,
		// because the catch takes every exception.
		listener.onRequestStart();
		try {
			JSONObject weather = get(context, "weather?city=" + Uri.encode(info.cityName) + "&lang="
					+ Uri.encode(locale) + "&key=" + Uri.encode(key));
			// A missing or non-numeric field throws JSONException, which becomes onRequestError;
			// fields set before it stay changed.
			info.current.setWeatherCode(weather.getInt("type"));
			info.current.setCurrentTemp((float) weather.getDouble("curr"));
			info.current.setHighTemp((float) weather.getDouble("high"));
			info.current.setLowTemp((float) weather.getDouble("low"));
			// Stamped only after all four values are stored.
			info.updateTime = System.currentTimeMillis();
			listener.onWeatherResult(info);
		} catch (Exception e) {
			e.printStackTrace();
			listener.onRequestError();
		}
		listener.onRequestEnd();
	}

	/**
	 * A GET of the path under the server that R.string.weather_server_url names; the answer is JSON.
	 */
	public static JSONObject get(Context context, String path) throws Exception {
		URL url = new URL(context.getString(R.string.weather_server_url) + "/" + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(TIMEOUT_MILLIS);
		connection.setReadTimeout(TIMEOUT_MILLIS);
		try {
			// Any status other than 200 becomes an IOException naming the code and the URL, which
			// callers handle like any other failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			return new JSONObject(DeviceUtil.readBytesAsUtf8(connection.getInputStream()));
		} finally {
			// Runs after the body is read or after a throw, so the connection is released either
			// way.
			connection.disconnect();
		}
	}
}
