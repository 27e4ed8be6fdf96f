package com.evrotia.goscreenlock.theme.starpath.weather.search;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.starpath.weather.request.WeatherRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the weather server for the cities matching a text, a page at a time. A result's label is
 * the query of its next page, and it is checked when that page exists.
 */
public final class CitySearchTask extends AsyncTask<Void, Void, Integer> {
	private static final int NO_NETWORK = 1;
	private static final int SERVER_ERROR = 2;
	private final Context context;
	private final SearchCallback callback;
	private final String query;
	private final WeatherNode result;
	private volatile boolean stopped;

	public CitySearchTask(Context context, SearchCallback callback, String text, String localeCode) {
		this.context = context;
		this.callback = callback;
		// Starts at page 0. The page stays last in the query so that the next page can replace it.
		this.query = "q=" + Uri.encode(text) + "&lang=" + Uri.encode(localeCode) + "&page=0";
		this.result = new WeatherNode();
	}

	/**
	 * Fetches the page after the one shown; the new cities follow the shown ones.
	 */
	public CitySearchTask(Context context, SearchCallback callback, WeatherNode shown) {
		this.context = context;
		this.callback = callback;
		this.query = shown.getLabel();
		this.result = new WeatherNode(shown);
	}

	/**
	 * Nothing is delivered after this.
	 */
	public void stop() {
		stopped = true;
		// cancel(false) doesn't interrupt a request already running; the flag keeps its result
		// from being delivered.
		cancel(false);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		// Without a connected network no request is made.
		if (network == null || !network.isConnected()) {
			return NO_NETWORK;
		}
		try {
			JSONObject page = WeatherRequest.get(context, "city/search?" + query);
			JSONArray cities = page.getJSONArray("cities");
			for (int i = 0; i < cities.length(); i++) {
				result.getItems().add(toCity(cities.getJSONObject(i)));
			}
			// A missing next means this was the last page.
			String next = page.optString("next", null);
			result.setChecked(next != null);
			// For example, "q=x&lang=en&page=0" with next 1 gives "q=x&lang=en&page=1"; the $
			// requires the page to stand at the end.
			result.setLabel(next == null ? null : query.replaceFirst("page=[0-9]+$", "page=" + next));
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return SERVER_ERROR;
		}
	}

	@Override
	protected void onPostExecute(Integer code) {
		if (stopped) {
			return;
		}
		if (code == NO_NETWORK) {
			callback.onNoNetwork();
		} else if (code == SERVER_ERROR) {
			callback.onServerError();
		} else if (result.getItems().isEmpty()) {
			callback.onEmptyResult();
		} else {
			callback.onSearchResult(result);
		}
	}

	/**
	 * A city as the server sends it, in the roles CityInfo's fields have.
	 */
	public static CityInfo toCity(JSONObject city) throws JSONException {
		return CitySearchUtil.newCity(city.getString("id"), city.getString("name"), city.getString("state"),
				city.getString("country"), city.getString("tz"));
	}
}
