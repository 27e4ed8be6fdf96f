/*
 * Tests WeatherService end to end through PreviewTheme, and piece by piece through its handler and
 * its refresh receiver. bareService creates a service without running onCreate and fills in the
 * fields the handler and receiver use. Tests can then feed message codes directly and inspect
 * pendingRequests, forceRefresh, weatherData and refreshTimer. lastWeatherBroadcast scans every
 * broadcast the application has sent and returns the last one with the weather action, or null if
 * there is none.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.Host;
import com.evrotia.goscreenlock.theme.starpath.PreviewTheme;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void serviceLocatesFetchesCachesAndBroadcastsTheWeatherThatTheLockScreenShows() throws Exception {
        Host.device(39.9, 116.4);
        HttpServer server = Host.server();
        try {
            PreviewTheme preview = Robolectric.buildActivity(PreviewTheme.class).setup().get();
            // Setting up the preview starts the whole locate-fetch-cache-broadcast chain. The wait
            // lasts up to 10 s until both the cache and a weather broadcast exist.
            assertTrue(Host.run(10000, () -> new WeatherFetcher(app).loadWeather() != null && lastWeatherBroadcast() != null));
            WeatherDataBean cached = new WeatherFetcher(app).loadWeather();
            assertEquals("CN001", cached.getCityId());
            assertEquals("Beijing", cached.getCityName());
            Intent broadcast = lastWeatherBroadcast();
            assertTrue(broadcast.getBooleanExtra("issucced", false));
            // The broadcast's current temperature must equal the cached one to within 0.01.
            assertEquals(cached.getCurrentTemp(), broadcast.getFloatExtra("curr", 0), 0.01);
            assertTrue(Host.texts(preview.getWindow().getDecorView()).contains("Beijing"));
        } finally {
            // Runs even when an assertion fails, so the started service and the server are both
            // stopped before the test ends.
            Host.stopServices();
            if (server != null) {
                server.stop(0);
            }
        }
    }

    @Test(expected = IOException.class)
    public void aFailedReadOfTheServersAnswerIsThrownOnAsItself() throws Exception {
        // The stream's read throws, and the test expects readBytesAsUtf8 to let that IOException
        // through as an IOException.
        DeviceUtil.readBytesAsUtf8(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        });
    }

    @Test
    public void handlerReportsFailuresOnlyWhilePendingAndFetchesOnlyWhenTheCacheCallsForIt() {
        WeatherService service = bareService();
        WeatherServiceHandler handler = service.messageHandler;
        // Message 12 with no pending request sends no broadcast. With one request pending, it
        // broadcasts a failure and resets pendingRequests to 0.
        handler.handleMessage(Message.obtain(handler, 12));
        assertNull(lastWeatherBroadcast());
        service.pendingRequests = 1;
        handler.handleMessage(Message.obtain(handler, 12));
        assertFalse(lastWeatherBroadcast().getBooleanExtra("issucced", true));
        assertEquals(0, service.pendingRequests);

        CityInfo city = new CityInfo("CN002", "Shanghai", null, null, null, null);
        // Message 4 carries a CityInfo. The weather is fetched here because nothing is cached yet.
        handler.handleMessage(Message.obtain(handler, 4, city));
        assertEquals("fetched when nothing is cached", "Shanghai", service.weatherData.getCityName());
        service.weatherData.setCityName("cached");
        service.weatherData.setBuildTime(System.currentTimeMillis());
        // The cache for the same city was built just now, so it is kept and the name stays
        // "cached".
        handler.handleMessage(Message.obtain(handler, 4, city));
        assertEquals("a fresh cache of the same city stays", "cached", service.weatherData.getCityName());
        service.forceRefresh = true;
        // forceRefresh makes the handler fetch even a fresh cache, and the flag is cleared
        // afterwards.
        handler.handleMessage(Message.obtain(handler, 4, city));
        assertEquals("forced", "Shanghai", service.weatherData.getCityName());
        assertFalse(service.forceRefresh);
        service.weatherData.setCityName("cached");
        // The cache now holds CN002, so a request for CN003 fetches regardless of the cache's age.
        handler.handleMessage(Message.obtain(handler, 4, new CityInfo("CN003", "Guangzhou", null, null, null, null)));
        assertEquals("another city", "Guangzhou", service.weatherData.getCityName());
        service.weatherData.setCityName("cached");
        // The build time is set back 61 minutes, 3,660,000 ms, which is past one hour, so the same
        // city is fetched again.
        service.weatherData.setBuildTime(System.currentTimeMillis() - 61 * 60 * 1000);
        handler.handleMessage(Message.obtain(handler, 4, new CityInfo("CN003", "Guangzhou", null, null, null, null)));
        assertEquals("over an hour old", "Guangzhou", service.weatherData.getCityName());
    }

    @Test
    public void resultResetsTheRetryCountSavesReportsAndRestartsTheTimer() {
        WeatherService service = bareService();
        // Message 13 carries a finished result. It resets the retry count from 3 to 0, saves the
        // result, broadcasts success with type 7 and replaces refreshTimer with a new Timer.
        WeatherCacheHelper.setRetryCount(app, 3);
        Timer timer = service.refreshTimer;
        WeatherDataBean result = new WeatherDataBean();
        result.setCityId("CN005");
        result.setCityName("Chengdu");
        result.setWeatherType(7);
        result.setCurrentTemp(50);
        service.messageHandler.handleMessage(Message.obtain(service.messageHandler, 13, result));
        assertEquals(0, WeatherCacheHelper.getRetryCount(app));
        assertEquals("Chengdu", new WeatherFetcher(app).loadWeather().getCityName());
        Intent broadcast = lastWeatherBroadcast();
        assertTrue(broadcast.getBooleanExtra("issucced", false));
        assertEquals(7, broadcast.getIntExtra("type", 0));
        assertNotSame(timer, service.refreshTimer);
        // The replacement timer is cancelled so it does not keep running after the test.
        service.refreshTimer.cancel();
    }

    @Test
    public void refreshBroadcastAsksOnlineAfterFifteenMinutesOrWhenForcedAndOfflineOnlyWhenForced() {
        WeatherService service = bareService();
        WeatherReflushReceiver receiver = new WeatherReflushReceiver(service);
        // The network is up and the last update was just now, so a non-forced refresh posts no
        // 512, while a forced one posts 512 and sets pendingRequests to 1.
        service.networkAvailable = true;
        setLastUpdate(System.currentTimeMillis());
        receiver.onReceive(app, refresh(false));
        assertFalse(service.messageHandler.hasMessages(512));
        receiver.onReceive(app, refresh(true));
        assertTrue(service.messageHandler.hasMessages(512));
        assertEquals(1, service.pendingRequests);
        // A second forced refresh while a request is pending leaves the count at 1.
        receiver.onReceive(app, refresh(true));
        assertEquals("no second request while one is pending", 1, service.pendingRequests);

        service = bareService();
        receiver = new WeatherReflushReceiver(service);
        service.networkAvailable = true;
        // Sixteen minutes is 960,000 ms, past fifteen minutes (900,000 ms), so even a non-forced
        // refresh posts 512.
        setLastUpdate(System.currentTimeMillis() - 16 * 60 * 1000);
        receiver.onReceive(app, refresh(false));
        assertTrue(service.messageHandler.hasMessages(512));

        service = bareService();
        receiver = new WeatherReflushReceiver(service);
        // networkAvailable is not set here, which the test treats as offline. A non-forced refresh
        // posts no 256, and a forced one posts 256.
        receiver.onReceive(app, refresh(false));
        assertFalse(service.messageHandler.hasMessages(256));
        receiver.onReceive(app, refresh(true));
        assertTrue(service.messageHandler.hasMessages(256));
    }

    /** A service with its fields set as onCreate sets them, without its timers. */
    private WeatherService bareService() {
        WeatherService service = Robolectric.buildService(WeatherService.class).get();
        service.messageHandler = new WeatherServiceHandler(service);
        // The updater posts to the service's own handler, so its messages reach the handler that
        // these tests drive.
        service.callback = new WeatherUpdater(service, service.messageHandler, "en_US");
        service.weatherStore = new WeatherFetcher(service);
        service.refreshTimer = new Timer();
        service.refreshTask = new WeatherUpdateTask(service);
        return service;
    }

    private void setLastUpdate(long time) {
        ContentValues values = new ContentValues();
        // The time is stored in settings column 2 as a decimal string of milliseconds.
        values.put(MyProvider.COLUMNS[2], "" + time);
        app.getContentResolver().insert(MyProvider.CONTENT_URI, values);
    }

    private static Intent refresh(boolean force) {
        Intent intent = new Intent("com.evrotia.goscreenlock.theme.starpath.weatherreflush");
        Bundle extras = new Bundle();
        // The force flag travels in an extras bundle under "weather_isforce_reflush".
        extras.putBoolean("weather_isforce_reflush", force);
        return intent.putExtras(extras);
    }

    private Intent lastWeatherBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent last = null;
        // Every match overwrites the previous one, so the latest weather broadcast wins.
        for (Intent intent : sent) {
            if ("com.evrotia.goscreenlock.theme.starpath.weatherdfilter".equals(intent.getAction())) {
                last = intent;
            }
        }
        return last;
    }
}
