/*
 * List adapter for the popular-city activity's cityList, read live from the activity's fields on
 * every call, so changes to that list show once the list is refreshed. Rows show the city label
 * and hide their more-info icon.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class CityListAdapter extends BaseAdapter {
    final PopularcityActivity activity;

    private CityListAdapter(PopularcityActivity popularcityActivity) {
        super();
        activity = popularcityActivity;
    }

    CityListAdapter(PopularcityActivity popularcityActivity, byte b) {
        this(popularcityActivity);
    }

    @Override
    public final int getCount() {
        // A null cityList counts as empty and gives zero rows.
        return (activity.cityList != null) ? activity.cityList.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position rather than the CityInfo at that position.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // When the list is null or empty, no row is built and null is returned.
        if (activity.cityList != null && activity.cityList.size() > 0) {
            // Reuses a recycled row when one is given; otherwise it inflates the item layout
            // against the parent without attaching it.
            if (convertView == null) {
                view = activity.inflater.inflate(
                        R.layout.weather_addcity_list_item_layout, parent,
                        false);
            } else {
                view = convertView;
            }
            CityInfo cityIfo = (CityInfo) activity.cityList.get(position);
            TextView cityName = (TextView) view
                    .findViewById(R.id.addcity_list_item_title);
            ImageView moreInfo = (ImageView) view
                    .findViewById(R.id.addcity_list_item_more);
            // The row title shows the city's label.
            cityName.setText(cityIfo.getLabel());
            // The more-info icon is hidden on every row, including recycled ones.
            moreInfo.setVisibility(View.GONE);
        }
        return view;
    }
}
