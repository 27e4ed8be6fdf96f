/*
 * Handles search messages on the activity's thread and holds the activity only weakly, so a queued
 * message does nothing once the activity is gone. Each message first dismisses the progress dialog
 * unless the activity is destroyed. It then acts by code: 0x2 new results, 0x1 server error, 0x3
 * tips shown, 0x4 no network.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class CitySearchHandler extends Handler {
	WeakReference activityRef;

	public CitySearchHandler(final AddChinaCityActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(final Message msg) {
		final AddChinaCityActivity activity = (AddChinaCityActivity) activityRef.get();
		if (activity != null) {
			if (activity.progressDialog != null) {
				if (!activity.destroyed) {
					activity.progressDialog.dismiss();
				}
			}
			switch (msg.what) {
				// 0x2 replaces the results and rebuilds extraItems from each city's label.
				case 0x2:
					// Clearing searchSource and extraItems before taking the new node keeps old
					// labels from mixing with the new ones.
					activity.searchSource = null;
					activity.markResultsShown();
					activity.extraItems.clear();
					activity.searchSource = (WeatherNode) msg.obj;
					for (CityInfo city : (ArrayList<CityInfo>) activity.searchSource.getItems()) {
						activity.extraItems.add(city.getLabel());
					}
					activity.searchAdapter.notifyDataSetChanged();
					// Scrolls back to the top only when the node is not marked copied.
					if (!activity.searchSource.isCopied()) {
						activity.resultList.setSelection(0);
					}
					break;

				case 0x1:
					Toast.makeText(activity, R.string.addcity_search_server_error, Toast.LENGTH_SHORT).show();
					activity.setSearchTipsVisible(false);
					break;

				case 0x3:
					activity.setSearchTipsVisible(true);
					break;
				case 0x4:
					Toast.makeText(activity, R.string.addcity_search_no_network, Toast.LENGTH_SHORT).show();
					activity.setSearchTipsVisible(false);
					break;
				default:
					break;
			}
			// Reached only while the activity is still referenced.
			super.handleMessage(msg);
		}
	}
}
