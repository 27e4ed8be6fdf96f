/*
 * Negative button of the located-city dialog; its click does nothing, and the handler reference it
 * keeps is not read here.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;

final class GpsCancelListener implements android.content.DialogInterface.OnClickListener {
	final GpsLocateHandler gpsLocateHandler;

	GpsCancelListener(GpsLocateHandler gpsLocateHandler) {
		this.gpsLocateHandler = gpsLocateHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
	}
}
