package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * Passes location results to the activity; searchType and searchFlag are fixed for each callback.
 */
final class CityLocationCallback implements LocationCallback {
	final AddChinaCityActivity activity;
	private final int searchType;
	private final int searchFlag;

	CityLocationCallback(final AddChinaCityActivity activity, final int searchType, final int searchFlag) {
		this.activity = activity;
		this.searchType = searchType;
		this.searchFlag = searchFlag;
	}

	@Override
	public final void onFailure(final int operation) {
		// Operation 3 failing ends the search with message 9; any other failure retries the list
		// request with operation 9.
		if (operation == 3) {
			AddChinaCityActivity.stopLocateProgress(activity);
			activity.delayHandler.sendEmptyMessage(9);
		} else {
			AddChinaCityActivity.onLocateFailed(activity, searchType, searchFlag, 9);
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
	public final void onProgress(final int operation) {
		AddChinaCityActivity.onLocateFailed(activity, searchType, searchFlag, operation);
	}

	@Override
	public final void onLocation(final Location loc) {
		activity.locator.setLocation(loc);
	}
}
