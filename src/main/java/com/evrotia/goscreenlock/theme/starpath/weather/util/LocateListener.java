package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.bean.CityBean;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocateCallback;

/**
 * Turns location callbacks into statusHandler codes, or retries through activity.locate with the
 * same request type and id.
 */
final class LocateListener implements LocateCallback
{
	final AddCityActivity activity;
	private final int requestType;
	private final int requestId;

	LocateListener(AddCityActivity activity, int requestType, int requestId)
	{
		this.activity = activity;
		this.requestType = requestType;
		this.requestId = requestId;
	}

	@Override
	public final void onLocateFailed(int status)
	{
		// Status 3 is reported as message 2. Any other status calls locate again with 2 as its
		// last argument.
		if (status == 3)
		{
			activity.statusHandler.sendEmptyMessage(2);
		} else
		{
			activity.locate(requestType, requestId, 2);
		}
	}

	@Override
	public final void onServerUnavailable()
	{
		activity.statusHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onAddressResolved(CityBean city)
	{
		Message msg = Message.obtain();
		msg.obj = city;
		msg.what = 4;
		activity.statusHandler.sendMessage(msg);
	}

	@Override
	public final void onLocateError(int errorCode)
	{
		// The error code is passed unchanged as locate's last argument.
		activity.locate(requestType, requestId, errorCode);
	}

	@Override
	public final void onLocationUpdate(Location currentLocation)
	{
		activity.locationHelper.updateLocation(currentLocation);
	}
}
