package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * Turns location callbacks into statusHandler codes, or moves on through
 * AddCityActivity.nextLocateStep with the same previous method and method.
 */
final class LocateListener implements LocationCallback
{
	final AddCityActivity activity;
	private final int previousMethod;
	private final int method;

	LocateListener(AddCityActivity activity, int previousMethod, int method)
	{
		this.activity = activity;
		this.previousMethod = previousMethod;
		this.method = method;
	}

	@Override
	public final void onFailure(int status)
	{
		// Status 3 is reported as message 2. Any other status moves to the next step with 2 as its
		// last argument.
		if (status == 3)
		{
			activity.statusHandler.sendEmptyMessage(2);
		} else
		{
			AddCityActivity.nextLocateStep(activity, previousMethod, method, 2);
		}
	}

	@Override
	public final void onNoResult()
	{
		activity.statusHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onSuccess(CityInfo city)
	{
		Message msg = Message.obtain();
		msg.obj = city;
		msg.what = 4;
		activity.statusHandler.sendMessage(msg);
	}

	@Override
	public final void onProgress(int errorCode)
	{
		// The error code is passed unchanged as locate's last argument.
		AddCityActivity.nextLocateStep(activity, previousMethod, method, errorCode);
	}

	@Override
	public final void onLocation(Location currentLocation)
	{
		activity.locationHelper.setLocation(currentLocation);
	}
}
