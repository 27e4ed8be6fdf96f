/*
 * Drives location and weather updates for a caller that owns a Handler. startUpdate runs location
 * methods 1, 2 and 3 in turn through LocationHelper, passing 15, 15 and 50 as the timeouts. Each
 * attempt reports through a LocationUpdateCallback, which either posts a result message or calls
 * tryNextMethod. updateWeather fetches weather for a city on a new thread. The fields are
 * package-visible so the callbacks can reach them, and a null handler silences every message.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.Context;
import android.os.Handler;

import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationHelper;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

public final class WeatherUpdater {
    Context context;
    LocationHelper locationHelper;
    Handler handler;
    String localeCode;
    
    public WeatherUpdater(Context context, Handler handler, String localeCode) {
        this.context = context;
        this.handler = handler;
        this.localeCode = localeCode;
        this.locationHelper = new LocationHelper(context, localeCode);
    }

    /**
     * Starts at method 1, with 0 as the previous method.
     */
    public final void startUpdate() {
        requestLocation(0, 1, 15);
    }

    final void requestLocation(int preMethod, int currentMethod, int timeout) {
        locationHelper.locate(preMethod, currentMethod, timeout, new LocationUpdateCallback(this,
                preMethod, currentMethod));
    }

    // Moves on to the next location method, or reports failure after the last one.
    static void tryNextMethod(WeatherUpdater updater, int preMethod, int currentMethod, int status) {
        // Worked example: method 1 fails with an error other than 3, reported as status 2, so
        // requestLocation(1, 2, 15) runs. Method 2 then fails the same way, and because status 2
        // keeps the earlier preMethod, requestLocation(1, 3, 50) runs. A failure of method 3 posts
        // message 5. Statuses 6 or 7 after method 1, and 1 or 2 after method 2, carry the old
        // preMethod forward instead of the current method.
        switch (currentMethod) {
            case 1:
                if (status != 6 && status != 7) {
                    updater.requestLocation(currentMethod, 2, 15);
                } else {
                    updater.requestLocation(preMethod, 2, 15);
                }
                break;
            case 2:
                if (status != 2 && status != 1) {
                    updater.requestLocation(currentMethod, 3, 50);
                } else {
                    updater.requestLocation(preMethod, 3, 50);
                }
                break;
            case 3:
                if (updater.handler != null) {
                    updater.handler.sendEmptyMessage(5);
                }
                break;

            default:
                break;
        }
    }

    public final void updateWeather(CityInfo cityInfo) {
        // Each call starts its own thread, and results come back only through the handler.
        new Thread(new WeatherFetchRunnable(this, cityInfo)).start();
    }

    public final void stop() {
        // Stops any location attempt in progress; weather fetch threads already started are not
        // stopped.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
