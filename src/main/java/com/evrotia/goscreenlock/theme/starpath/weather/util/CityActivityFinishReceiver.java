/*
 * Broadcast receiver that closes the popular-city screen it was built with, but only while the
 * default locale's language is Chinese. getLanguage() returns only the language part, so zh-CN and
 * zh-TW both match, and other languages leave the screen open.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

final class CityActivityFinishReceiver extends BroadcastReceiver {
    final PopularcityActivity activity;

    CityActivityFinishReceiver(PopularcityActivity popularcityActivity) {
        super();
        activity = popularcityActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Locale lc = Locale.getDefault();
        if (lc.getLanguage().equalsIgnoreCase("zh")) {
            activity.finish();
        }
    }
}
