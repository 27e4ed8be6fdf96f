/*
 * Turns the outcome of one LocationHelper attempt into either a handler message for the updater or
 * a move to the next location method. Each instance keeps the preMethod and currentMethod it was
 * created for, and tryNextMethod uses them to choose the next attempt. A found city goes to the
 * handler as message 4 with the CityInfo attached. A raw location is stored back on the helper.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.location.Location;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class LocationUpdateCallback implements LocationCallback {
    private final int preMethod;
    private final int currentMethod;
    final WeatherUpdater updater;

    LocationUpdateCallback(WeatherUpdater updater, int preMethod, int currentMethod) {
        this.updater = updater;
        this.preMethod = preMethod;
        this.currentMethod = currentMethod;
    }

    @Override
    public final void onFailure(int error) {
        // Error 3 ends the chain with message 2. Any other error moves on as if progress status 2
        // had been reported.
        if (error == 3) {
            if (updater.handler != null) {
                updater.handler.sendEmptyMessage(2);
            }
        } else {
            WeatherUpdater.tryNextMethod(updater, preMethod, currentMethod, 2);
        }
    }

    @Override
    public final void onNoResult() {
        // No result ends the chain with message 3 and tries no other method.
        if (updater.handler != null) {
            updater.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public final void onSuccess(CityInfo city) {
        Message msg = Message.obtain();
        msg.obj = city;
        msg.what = 4;
        if (updater.handler != null) {
            updater.handler.sendMessage(msg);
        }
    }

    @Override
    public final void onProgress(int status) {
        WeatherUpdater.tryNextMethod(updater, preMethod, currentMethod, status);
    }

    @Override
    public final void onLocation(Location location) {
        updater.locationHelper.setLocation(location);
    }
}
