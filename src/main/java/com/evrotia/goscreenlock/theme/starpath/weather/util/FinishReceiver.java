/*
 * Closes the city activity on any broadcast it receives; the context and intent are ignored, so
 * its registration decides which broadcasts arrive.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishReceiver extends BroadcastReceiver {
	final AddChinaCityActivity activity;

	FinishReceiver(final AddChinaCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(final Context arg0, final Intent arg1) {
		activity.finish();
	}
}
