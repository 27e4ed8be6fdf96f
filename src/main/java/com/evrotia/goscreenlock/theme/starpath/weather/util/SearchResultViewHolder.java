package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a search result row's title and icon views for reuse.
 */
final class SearchResultViewHolder {
	/**
	 * The view fields are set after construction; until then moreIcon and title are null.
	 */
	final AddCityActivity activity;
	ImageView moreIcon;
	TextView title;

	SearchResultViewHolder(final AddCityActivity activity) {
		this.activity = activity;
	}
}
