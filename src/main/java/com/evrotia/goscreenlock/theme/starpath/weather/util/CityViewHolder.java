/*
 * Holds the title text and more icon of one list row, tied to the city activity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
	final AddChinaCityActivity activity;
	ImageView moreIcon;
	TextView title;

	CityViewHolder(final AddChinaCityActivity activity) {
		this.activity = activity;
	}
}
