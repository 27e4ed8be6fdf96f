package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

/**
 * The dialog closes itself on click, so cancelling needs no extra action.
 */
final class CancelClickListener implements DialogInterface.OnClickListener
{
    final LocateResultHandler parentHandler;

	CancelClickListener(LocateResultHandler handler)
	{
	    parentHandler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
