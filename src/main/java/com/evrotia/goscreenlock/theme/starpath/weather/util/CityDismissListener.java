/*
 * Stops the activity's search task, if one exists, when the dialog it listens to is dismissed, and
 * then has the activity restore its search state.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

final class CityDismissListener implements DialogInterface.OnDismissListener {
	final AddChinaCityActivity activity;

	CityDismissListener(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// stop the running search when the dialog is dismissed
		if (activity.searchTask != null) {
			activity.searchTask.stop();
			activity.restoreSearchState();
		}
	}
}
