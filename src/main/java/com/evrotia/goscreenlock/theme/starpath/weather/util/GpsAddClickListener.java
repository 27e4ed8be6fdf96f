/*
 * Positive button of the located-city dialog. It wraps the found city in a CityOperation with code
 * 2 and passes it to the activity's selectCity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class GpsAddClickListener implements android.content.DialogInterface.OnClickListener {
	final GpsLocateHandler gpsLocateHandler;
	private final CityInfo city;
	private final AddChinaCityActivity activity;

	GpsAddClickListener(GpsLocateHandler gpsLocateHandler, final CityInfo city, final AddChinaCityActivity activity) {
		this.gpsLocateHandler = gpsLocateHandler;
		this.city = city;
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		// Add to list here.
		if (city != null) {
			CityOperation op = new CityOperation();
			op.city = city;
			op.operation = 2;
			activity.selectCity(op);
		}
	}
}
