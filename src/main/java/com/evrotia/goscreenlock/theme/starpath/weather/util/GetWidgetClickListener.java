package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.common.AppUtil;

/**
 * Opens the market page for the forecast app.
 */
final class GetWidgetClickListener implements View.OnClickListener
{
	final AddCityActivity activity;

	GetWidgetClickListener(AddCityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Fall back to a direct download when the market cannot be opened
		if (!AppUtil.openMarket(activity, "market://details?id=com.example.forecast&referrer=utm_source%3Dweatherinfo%26utm_medium%3DHyperlink%26utm_campaign%3DLockscreen"))
		{
			String url = "http://downloads.example/forecast/forecast_203.apk";
			AppUtil.openUrl(activity, url);
		}
	}
}
