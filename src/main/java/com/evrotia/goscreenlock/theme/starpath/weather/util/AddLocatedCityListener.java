package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * The positive button of the located-city dialog. It hands the city back to the activity.
 */
final class AddLocatedCityListener implements DialogInterface.OnClickListener
{
    final LocateResultHandler parentHandler;
	private final CityInfo city;
	private final AddCityActivity activity;

	AddLocatedCityListener(LocateResultHandler handler, CityInfo city, AddCityActivity activity)
	{
		this.parentHandler = handler;
		this.city = city;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// A null city leaves the dialog without doing anything.
		if (city != null)
		{
			activity.returnCity(city);
			return;
		}
	}
}
