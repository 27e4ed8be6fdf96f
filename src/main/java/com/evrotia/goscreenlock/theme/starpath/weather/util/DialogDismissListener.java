package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

/**
 * Closing the dialog cancels any running search.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	final AddCityActivity activity;

	DialogDismissListener(AddCityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		// The search is cleared only when a task exists, so a dismiss with no search running does
		// nothing.
		if (activity.searchTask != null)
		{
			activity.searchTask.stop();
			activity.clearSearch();
		}
	}
}
