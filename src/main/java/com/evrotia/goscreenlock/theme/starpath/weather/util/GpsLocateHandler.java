/*
 * Turns locate results into UI on the activity's thread and keeps the activity only weakly, so
 * late messages are dropped. Codes 2, 3 and 5 stop the locate progress and show a toast or a
 * search error. Code 4 stops the progress and, unless the activity is destroyed, offers the found
 * city in a dialog whose add button hands it to the activity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import java.lang.ref.WeakReference;

final class GpsLocateHandler extends Handler {
	WeakReference activityRef;

	public GpsLocateHandler(final AddChinaCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(final Message m) {
		final AddChinaCityActivity activity = (AddChinaCityActivity) activityRef.get();
		if (activity != null) {
			switch (m.what) {
				case 2: {
					AddChinaCityActivity.stopLocateProgress(activity);
					Toast.makeText(activity, R.string.locate_timeout, Toast.LENGTH_SHORT).show();
					break;
				}

				case 3: {
					AddChinaCityActivity.stopLocateProgress(activity);
					AddChinaCityActivity.showSearchError(activity, activity.getString(R.string.addcity_gps_server_no));
					break;
				}

				case 4: {
					AddChinaCityActivity.stopLocateProgress(activity);
					// The obj is cast to CityInfo without a check, so a code 4 message must carry
					// one.
					final CityInfo city = (CityInfo) m.obj;
					// Skipped when the activity is destroyed, so a finished activity never gets a
					// dialog.
					if (!activity.destroyed) {
						StringBuilder builder = new StringBuilder();
						// Builds "city,state(country)", skipping empty parts; for example
						// "A,30(B)".
						if (!TextUtils.isEmpty(city.getCityName())) {
							builder.append(city.getCityName());
						}
						if (!TextUtils.isEmpty(city.getState())) {
							builder.append(",").append(city.getState());
						}
						if (!TextUtils.isEmpty(city.getCountry())) {
							builder.append("(").append(city.getCountry()).append(")");
						}

						// The built text fills the format placeholder of the result string.
						new ThemedDialogBuilder(activity).setTitleToCurrentCity()
								.setTips(String.format(activity.getString(R.string.addcity_gps_result_ok), builder.toString()))
								.setPositiveButton(R.string.addcity_gps_add_button, new GpsAddClickListener(this, city, activity)).setNegativeButton(new GpsCancelListener(this)).show();
					}
					break;
				}

				case 5:
					AddChinaCityActivity.stopLocateProgress(activity);
					AddChinaCityActivity.stopLocateProgress(activity);
					AddChinaCityActivity.showSearchError(activity, activity.getString(R.string.addcity_gps_result_no));
					break;
				default:
					break;
			}
		}
	}
}
