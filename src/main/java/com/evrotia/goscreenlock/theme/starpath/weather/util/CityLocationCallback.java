package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * Passes location results to the activity; previousMethod and method are fixed for each callback.
 */
final class CityLocationCallback implements LocationCallback {
	final AddChinaCityActivity activity;
	private final int previousMethod;
	private final int method;

	CityLocationCallback(final AddChinaCityActivity activity, final int previousMethod, final int method) {
		this.activity = activity;
		this.previousMethod = previousMethod;
		this.method = method;
	}

	@Override
	public final void onFailure(final int status) {
		// A timeout (3) ends the locating with message 9; any other failure moves on to the next
		// method with status 9.
		if (status == 3) {
			AddChinaCityActivity.stopLocateProgress(activity);
			activity.delayHandler.sendEmptyMessage(9);
		} else {
			AddChinaCityActivity.nextLocateStep(activity, previousMethod, method, 9);
		}
	}

	@Override
	public final void onNoResult() {
		AddChinaCityActivity.stopLocateProgress(activity);
		activity.delayHandler.sendEmptyMessage(3);
	}

	@Override
	public final void onSuccess(final CityInfo city) {
		// Message code 4 carries the found City to the activity's handler.
		Message msg = Message.obtain();
		msg.obj = city;
		msg.what = 4;
		activity.delayHandler.sendMessage(msg);
	}

	@Override
	public final void onProgress(final int status) {
		AddChinaCityActivity.nextLocateStep(activity, previousMethod, method, status);
	}

	@Override
	public final void onLocation(final Location loc) {
		activity.locator.setLocation(loc);
	}
}
