package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class SearchResultHandler extends Handler
{
	WeakReference activityRef;

	SearchResultHandler(AddCityActivity activity)
	{
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message message)
	{
		AddCityActivity activity = (AddCityActivity) activityRef.get();
		if (activity != null)
		{
			if (!activity.destroyed && activity.progressDialog != null)
			{
				activity.progressDialog.dismiss();
			}
			switch (message.what)
			{
				case 1:
					Toast.makeText(activity, R.string.addcity_search_server_error, Toast.LENGTH_SHORT).show();
					activity.setResultsVisible(false);
					break;
				case 2:
					activity.markResultsShown();
					activity.searchResult = null;
					// listItems is cleared before the new node is read, so rows from the previous
					// result do not remain.
					activity.listItems.clear();
					activity.searchResult = (WeatherNode) message.obj;
					for (CityInfo city : (ArrayList<CityInfo>) activity.searchResult.getItems())
					{
						// Each row shows the city's label "City, State, Country", in the same
						// order as the result items.
						activity.listItems.add(city.getLabel());
					}
					activity.setResultsVisible(false);
					activity.listAdapter.notifyDataSetChanged();
					// The list scrolls back to the top only when the result is not marked as
					// copied.
					if (!activity.searchResult.isCopied())
					{
						activity.cityListView.setSelection(0);
					}
					break;
				case 4:
					Toast.makeText(activity, R.string.addcity_search_no_network, Toast.LENGTH_SHORT).show();
					activity.setResultsVisible(false);
					break;
				case 3:
					activity.setResultsVisible(true);
					break;
				default:
				   break;
			}
			super.handleMessage(message);
		}
	}
}
