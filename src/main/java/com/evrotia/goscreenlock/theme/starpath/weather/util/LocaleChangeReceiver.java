package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the activity as soon as any broadcast it is registered for arrives.
 */
final class LocaleChangeReceiver extends BroadcastReceiver
{
	/**
	 * The receiver holds the activity, so it must be unregistered before the activity is gone.
	 */
	final AddCityActivity activity;

	LocaleChangeReceiver(AddCityActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		activity.finish();
	}
}
