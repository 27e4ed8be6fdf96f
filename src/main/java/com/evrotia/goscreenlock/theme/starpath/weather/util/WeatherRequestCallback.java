/*
 * Runs one weather request for a WeatherInfo and passes its listener events to the updater's
 * handler as messages: 10 when the request starts, 11 when it ends, 12 on error, and 13 carrying a
 * WeatherDataBean on a result. Every send is skipped when the updater has no handler, so events
 * are dropped without failing. The request starts only when fetch() is called.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.request.WeatherRequest;
import com.evrotia.goscreenlock.theme.starpath.weather.request.WeatherRequestListener;

final class WeatherRequestCallback implements WeatherRequestListener {
    private final boolean cancelled;
    private WeatherInfo request;
    final WeatherUpdater updater;

    public WeatherRequestCallback(WeatherUpdater updater, WeatherInfo request) {
        this.updater = updater;
        this.cancelled = false;
        this.request = request;
    }

    public final void fetch() {
        // The request gets the updater's context, and this object serves as its listener.
        WeatherRequest weatherRequest = new WeatherRequest(updater.context, request, this);
        weatherRequest.prepare();
        // The locale is set after prepare() and before execute().
        weatherRequest.setLocale(updater.localeCode);
        weatherRequest.execute();
    }

    @Override
    public final void onRequestStart() {
        if (updater.handler != null) {
            updater.handler.sendEmptyMessage(10);
        }
    }

    @Override
    public final void onRequestEnd() {
        if (updater.handler != null) {
            updater.handler.sendEmptyMessage(11);
        }
    }

    @Override
    public final void onWeatherResult(WeatherInfo result) {
        // Reads the current, high and low temperatures from result.current, so a result must carry
        // current conditions.
        float n = result.current.getCurrentTemp();
        float h = result.current.getHighTemp();
        float l = result.current.getLowTemp();
        WeatherDataBean weatherDataBean = new WeatherDataBean();
        weatherDataBean.setCityId(result.cityName);
        weatherDataBean.setCityName(result.cityId);
        weatherDataBean.setWeatherType(result.current.getWeatherType());
        weatherDataBean.setCurrentTemp(n);
        weatherDataBean.setHighTemp(h);
        weatherDataBean.setLowTemp(l);
        // The build time is the moment the result arrived here, not a time taken from the result.
        weatherDataBean.setBuildTime(System.currentTimeMillis());
        // Message.obtain reuses a pooled message. The what value 13 with the bean in obj lets the
        // handler tell a result apart from the empty status messages.
        Message msg = Message.obtain();
        msg.obj = weatherDataBean;
        msg.what = 13;
        if (updater.handler != null) {
            updater.handler.sendMessage(msg);
        }
    }

    @Override
    public final void onRequestError() {
        if (updater.handler != null) {
            updater.handler.sendEmptyMessage(12);
        }
    }
}
