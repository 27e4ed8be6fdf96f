/*
 * Feeds the search result list from the activity's searchResults. A non-empty list gives one row
 * per city, with the part of its label after the first comma-space grayed. An empty list gives a
 * single disabled row holding a gray message from a string resource. A null list gives no rows.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class CityResultAdapter extends BaseAdapter {
	final AddChinaCityActivity activity;

	CityResultAdapter(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		int count = 0;
		if (activity.searchResults != null) {
			// An empty list still counts as one row so the message row has a slot; for example,
			// sizes 0 and 3 give counts 1 and 3.
			count = activity.searchResults.size() > 0 ? activity.searchResults.size() : 1;
		}
		return count;
	}

	@Override
	public final Object getItem(final int i) {
		return i;
	}

	@Override
	public final long getItemId(final int i) {
		return i;
	}

	@Override
	public final boolean isEnabled(final int position) {
		// Disables every row while the list is empty, so the message row cannot be clicked.
		return activity.searchResults != null && activity.searchResults.size() > 0;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		View v = convertView;
		boolean isValid = false;
		int resId = R.layout.weather_china_list_city_item;

		if (activity.searchResults != null) {
			if (activity.searchResults.size() > 0) {
				isValid = true;
				if (v == null) {
					v = activity.inflater.inflate(resId, parent, false);
				}

				// Position indexes searchResults directly; in this branch getCount equals its
				// size.
				CityInfo city = (CityInfo) activity.searchResults.get(position);
				TextView title = (TextView) v.findViewById(R.id.addcity_list_item_title);
				ImageView more = (ImageView) v.findViewById(R.id.addcity_list_item_more);

				// The label must contain ", "; the text after it is grayed. With no
				// separator, indexOf gives -1 and the gray starts at index 1.
				int separator = city.getLabel().indexOf(", ");
				SpannableStringBuilder builder = new SpannableStringBuilder(city.getLabel());
				ForegroundColorSpan gray = new ForegroundColorSpan(Color.GRAY);
				// Example: the label "Paris, France" gives separator 5, so index 7 through the
				// end, "France", is gray.
				builder.setSpan(gray, separator + 2, city.getLabel().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				title.setText(builder);
				// The more icon is hidden on both kinds of row.
				more.setVisibility(View.GONE);
			} else if (activity.searchResults.size() == 0) {
				isValid = true;
				resId = R.layout.weather_addcity_list_item_layout;

				if (v == null) {
					v = activity.inflater.inflate(resId, parent, false);
				}

				TextView title = (TextView) v.findViewById(R.id.addcity_list_item_title);
				ImageView more = (ImageView) v.findViewById(R.id.addcity_list_item_more);

				String text = activity.getString(R.string.none_try_search_again);
				SpannableStringBuilder builder = new SpannableStringBuilder(text);
				ForegroundColorSpan gray = new ForegroundColorSpan(Color.GRAY);
				// The whole message is grayed, from index 0 to its length.
				builder.setSpan(gray, 0, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				title.setText(builder);
				more.setVisibility(View.GONE);
			}
		}

		if (!isValid) {
			v = null;
		}
		return v;
	}
}
