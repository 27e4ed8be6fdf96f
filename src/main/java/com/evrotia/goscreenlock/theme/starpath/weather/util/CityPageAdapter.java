package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;

final class CityPageAdapter extends BaseAdapter
{
	final AddChinaCityActivity activity;

	CityPageAdapter(AddChinaCityActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		// Example: three items with a checked source that has a parent give 3 + 1 + 1 = 5 rows.
		// With no items, no paging rows are added.
		int count = activity.extraItems.size();
		// Extra rows for the "next page" and "previous page" entries
		if (activity.searchSource != null && activity.extraItems.size() != 0)
		{
			if (activity.searchSource.isChecked())
			{
				++count;
			}
			if (activity.searchSource.getParent() != null)
			{
				++count;
			}
		}
		return count;
	}

	@Override
	public final Object getItem(int position)
	{
		// No row exposes an item, so this always returns null.
		return null;
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
	    CityViewHolder viewHolder = null;
		// A recycled row already holds its holder in its tag, so its views are looked up only when
		// the row is first inflated.
		if (convertView == null)
		{
			convertView = activity.inflater.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
			viewHolder = new CityViewHolder(activity);
	        viewHolder.title = (TextView) convertView.findViewById(R.id.addcity_list_item_title);
	        viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.addcity_list_item_more);
	        convertView.setTag(viewHolder);
		} else {
            viewHolder = (CityViewHolder) convertView.getTag();
		}
        
        viewHolder.moreIcon.setVisibility(View.GONE);
	
		// The first row is the "previous page" entry when there is one
		if (activity.searchSource != null && activity.searchSource.getParent() != null)
		{
			if (position == 0)
			{
			    viewHolder.title.setText(R.string.previous_page);
			    viewHolder.title.setGravity(Gravity.CENTER);
			    return convertView;
			}
			--position;
		}
		// Example with two items and a parent: positions 1 and 2 become items 0 and 1. Position 3
		// becomes 2, which equals extraItems.size(), so it shows the next-page row.
		if (position >= 0 && position < activity.extraItems.size())
		{
		    viewHolder.title.setText((CharSequence) activity.extraItems.get(position));
            viewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
		} else if (position == activity.extraItems.size() && activity.extraItems.size() != 0)
		{
		    viewHolder.title.setText(R.string.next_page);
		    viewHolder.title.setGravity(Gravity.CENTER);
		}
		return convertView;
	}
}
