/*
 * Feeds a grid with one cell per entry in the activity's currentList. It reads that shared list on
 * each call, so changes appear once the grid is notified. Recycled cells keep their TextView in
 * the view tag, so the lookup runs only when a cell is inflated.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * Grid of the activity's currentList, showing each city's name.
 */
final class CityGridAdapter extends BaseAdapter {
	final AddChinaCityActivity activity;

	CityGridAdapter(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		int count = 0;
		if (activity.currentList != null) {
			count = activity.currentList.size();
		}
		return count;
	}

	@Override
	public final Object getItem(final int i) {
		// Returns the position itself, not the city; a caller that wants the CityInfo must index
		// currentList.
		return i;
	}

	@Override
	public final long getItemId(final int i) {
		return i;
	}

	@Override
	public final View getView(final int position, final View convert, final ViewGroup parent) {
		boolean isValid = false;
		View v = convert;
		if (activity.currentList != null) {
			if (activity.currentList.size() > 0) {
				isValid = true;

				TextView text = null;
				if (v == null) {
					v = activity.inflater.inflate(R.layout.weather_grid_city_item, parent, false);
					text = (TextView) v.findViewById(R.id.text);
					v.setTag(text);
				} else {
					text = (TextView) v.getTag();
				}

				CityInfo city = (CityInfo) activity.currentList.get(position);
				text.setText(city.getCityName());
			}
		}

		// With a null or empty list no cell is built and null is returned, which matches getCount
		// reporting zero.
		if (!isValid) {
			v = null;
		}
		return v;
	}
}
