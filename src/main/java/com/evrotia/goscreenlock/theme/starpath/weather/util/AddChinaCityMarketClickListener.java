/*
 * Sends the user from the add-city screen to the weather widget's store listing through
 * AppUtil.openMarket. openMarket reports success as a boolean. Only when it returns false does the
 * click fall back to AppUtil.openUrl with a direct APK download address.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.common.AppUtil;

final class AddChinaCityMarketClickListener implements View.OnClickListener {
    final AddChinaCityActivity activity;

    AddChinaCityMarketClickListener(AddChinaCityActivity addChinaCityActivity) {
        super();
        activity = addChinaCityActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtil
                .openMarket(
                        activity,
                        "market://details?id=com.example.weatherwidget&referrer=utm_source%3Dweatherinfo%26utm_medium%3DHyperlink%26utm_campaign%3DLockScreen")) {
            AppUtil.openUrl(activity,
                    "http://downloads.example/weather/weatherwidget.apk");
        }
    }
}
