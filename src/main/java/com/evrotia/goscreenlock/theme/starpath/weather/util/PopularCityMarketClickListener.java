/*
 * Sends the user from the popular-city screen to the weather widget's store listing through
 * AppUtil.openMarket. When that call returns false, the click falls back to AppUtil.openUrl with a
 * direct APK download address.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.common.AppUtil;

final class PopularCityMarketClickListener implements View.OnClickListener {
    final PopularcityActivity activity;

    PopularCityMarketClickListener(PopularcityActivity popularcityActivity) {
        super();
        activity = popularcityActivity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtil.openMarket(this.activity,
                "market://details?id=com.example.weatherwidget&referrer=utm_source%3Dweatherinfo%26utm_medium%3DHyperlink%26utm_campaign%3DLockScreen")) {
            AppUtil.openUrl(this.activity,
                    "http://downloads.example/weather/weatherwidget.apk");
        }
    }
}
