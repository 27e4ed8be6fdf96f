package com.evrotia.goscreenlock.theme.starpath.weather.util;

import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

/**
 * Runs the weather request off the caller's thread, keyed by the city's name and id.
 */
final class WeatherFetchRunnable implements Runnable {
    private final CityInfo city;
    final WeatherUpdater updater;

    WeatherFetchRunnable(WeatherUpdater updater, CityInfo city) {
        this.updater = updater;
        this.city = city;
    }

    @Override
    public final void run() {
        new WeatherRequestCallback(updater, new WeatherInfo(city.getCityName(), city.getCityId())).fetch();
    }
}
