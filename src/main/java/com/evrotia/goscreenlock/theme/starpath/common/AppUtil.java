/*
 * Opens a URI in whichever app handles ACTION_VIEW for it, from any kind of context. openMarket
 * first checks that some activity resolves the intent and returns false when none does. openUrl
 * just tries, and logs any failure. Both build their intent through viewIntent.
 */
package com.evrotia.goscreenlock.theme.starpath.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppUtil {

	/**
	 * Opens a market:// page; false when no app on the device can show it.
	 */
	public static boolean openMarket(Context context, String uri) {
		Intent intent = viewIntent(context, uri);
		if (intent.resolveActivity(context.getPackageManager()) == null) {
			return false;
		}
		context.startActivity(intent);
		return true;
	}

	public static void openUrl(Context context, String url) {
		try {
			context.startActivity(viewIntent(context, url));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Intent viewIntent(Context context, String uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start one.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
}
