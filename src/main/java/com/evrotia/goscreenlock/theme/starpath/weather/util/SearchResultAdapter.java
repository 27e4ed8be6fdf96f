package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;

final class SearchResultAdapter extends BaseAdapter
{
    final AddCityActivity activity;

    SearchResultAdapter(AddCityActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final int getCount()
    {
        // Example: five items, a checked result and a parent give 5 + 1 + 1 = 7 rows. An empty
        // list gives 0 rows, with no paging rows.
        int count = activity.listItems.size();
        // Extra rows for the "next page" and "previous page" entries
        if (activity.searchResult != null && activity.listItems.size() != 0)
        {
            if (activity.searchResult.isChecked())
            {
                ++count;
            }
            if (activity.searchResult.getParent() != null)
            {
                ++count;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position)
    {
        // Shifted past the "previous page" row as in getView; the paging rows have no item.
        if (activity.searchResult != null && activity.searchResult.getParent() != null)
        {
            --position;
        }
        // Example with a parent: position 0 becomes -1 and returns null, position 3 returns
        // listItems.get(2), and the next-page position also returns null.
        if (activity.listItems != null && position >= 0 && position < activity.listItems.size())
        {
            return activity.listItems.get(position);
        }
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
        SearchResultViewHolder viewHolder = null;
        // Views are looked up once for each inflated row and kept in its tag. Recycled rows read
        // the holder back.
        if (convertView == null)
        {
            convertView = activity.inflater.inflate(R.layout.weather_addcity_list_item_layout, parent, false);
            viewHolder = new SearchResultViewHolder(activity);
            viewHolder.title = (TextView) convertView.findViewById(R.id.addcity_list_item_title);
            viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.addcity_list_item_more);
            convertView.setTag(viewHolder);
        } else
        {
            viewHolder = (SearchResultViewHolder) convertView.getTag();
        }
        
        viewHolder.moreIcon.setVisibility(View.GONE);

        // The first row is the "previous page" entry when there is one
        if (activity.searchResult != null && activity.searchResult.getParent() != null)
        {
            if (position == 0)
            {
                viewHolder.title.setText(R.string.previous_page);
                viewHolder.title.setGravity(Gravity.CENTER);
                return convertView;
            }
            --position;
        }
        // Example with three items and no parent: positions 0 to 2 show the items. Position 3
        // equals the size, so it shows the next-page label.
        if (position >= 0 && position < activity.listItems.size())
        {
            viewHolder.title.setText((CharSequence) activity.listItems.get(position));
            viewHolder.title.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (position == activity.listItems.size() && activity.listItems.size() != 0)
        {
            viewHolder.title.setText(R.string.next_page);
            viewHolder.title.setGravity(Gravity.CENTER);
        }
        return convertView;
    }
}
