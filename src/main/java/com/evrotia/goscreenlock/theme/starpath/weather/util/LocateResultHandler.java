package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.lang.ref.WeakReference;

final class LocateResultHandler extends Handler
{
	WeakReference activityRef;

	public LocateResultHandler(AddCityActivity activity)
	{
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		AddCityActivity activity = (AddCityActivity) activityRef.get();
		if (activity != null)
		{
			AddCityActivity.resetLocateButton(activity);
			switch (msg.what)
			{
				default:
				{
					return;
				}
				case 2:
				{
					Toast.makeText(activity, R.string.locate_timeout, Toast.LENGTH_SHORT).show();
					return;
				}
				case 3:
				{
					AddCityActivity.showMessage(activity, activity.getString(R.string.addcity_gps_server_no));
					return;
				}
				case 4:
				{
					CityInfo city = (CityInfo) msg.obj;
					// No dialog is built once the activity is marked destroyed, and the located
					// city is then dropped.
					if (!activity.destroyed)
					{
						StringBuilder builder = new StringBuilder();
						// Example label: city "A", state "1", country "B" gives "A,1(B)".
						// Empty parts are skipped.
						if (!TextUtils.isEmpty(city.getCityName()))
						{
							builder.append(city.getCityName());
						}
						if (!TextUtils.isEmpty(city.getState()))
						{
							builder.append(",").append(city.getState());
						}
						if (!TextUtils.isEmpty(city.getCountry()))
						{
							builder.append("(").append(city.getCountry()).append(")");
						}
						// The positive button returns the city through AddLocatedCityListener. The
						// negative button takes no action of its own.
						ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(activity);
						dialogBuilder
						        .setTitleToCurrentCity()
						        .setTips(
						                String.format(activity
						                        .getString(R.string.addcity_gps_result_ok),
						                        builder.toString()))
						        .setPositiveButton(R.string.addcity_gps_add_button,
						                new AddLocatedCityListener(this, city, activity))
						        .setNegativeButton(new CancelClickListener(this)).show();
					}
					return;
				}
				case 5:
				{
					AddCityActivity.resetLocateButton(activity);
					AddCityActivity.showMessage(activity, activity.getString(R.string.addcity_gps_result_no));
					return;
				}
			}
		}
	}
}
