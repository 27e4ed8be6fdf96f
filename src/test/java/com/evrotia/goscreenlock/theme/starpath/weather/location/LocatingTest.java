/*
 * Tests the location chain behind WeatherUpdater and the cell locator's success and failure
 * reports. Every message reaching the recorder handler has its what code appended to messages, so
 * each test asserts the exact sequence the updater posted. Host.run takes a limit in milliseconds
 * and a condition, and where its boolean result matters it is asserted.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.evrotia.goscreenlock.theme.starpath.Host;
import com.evrotia.goscreenlock.theme.starpath.weather.location.celllocation.CellLocationProvider;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocatingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled on the main looper in arrival order; a duplicate code shows up as two entries.
     */
    private final List<Integer> messages = new ArrayList<>();
    private final Handler recorder = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(msg.what);
        }
    };

    @Test
    public void chainMovesThroughTheThreeMethodsToMessage5WhenNoneFindsALocation() throws Exception {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both the network and GPS providers disabled, the chain must end in exactly one
        // message, 5, with no other code posted before it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        new WeatherUpdater(app, recorder, "en_US").startUpdate();
        // The wait's result is not asserted here; the list check that follows fails anyway if
        // nothing arrived.
        Host.run(2000, () -> !messages.isEmpty());
        assertEquals(List.of(5), messages);
    }

    @Test
    public void aLocationWithTheServerDownGivesMessage3() throws Exception {
        // A location is available but no server is started, so the update must stop after one
        // message, 3.
        Host.device(39.9, 116.4);
        new WeatherUpdater(app, recorder, "en_US").startUpdate();
        assertTrue(Host.run(5000, () -> !messages.isEmpty()));
        assertEquals(List.of(3), messages);
    }

    @Test
    public void cellLocatorFailsWith7WithoutANetworkAnd5OutsideChinaAndLocatesInChina() {
        Host.device(39.9, 116.4);
        List<Object> results = new ArrayList<>();
        // Only progress statuses and delivered latitudes are recorded, both into one list, so
        // their relative order is checked too.
        LocationCallback callback = new LocationCallback() {
            public void onFailure(int status) { }
            public void onNoResult() { }
            public void onSuccess(CityInfo city) { }
            public void onProgress(int status) { results.add(status); }
            public void onLocation(Location location) { results.add(location.getLatitude()); }
        };
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, requestLocation returns false and reports progress 7. The
        // network is then restored, and the request returns true but reports 5 because no SIM has
        // been set yet.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(new CellLocationProvider(app, null).requestLocation(2, callback));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        assertTrue(new CellLocationProvider(app, null).requestLocation(2, callback));
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Once a ready SIM and an operator are set, the request delivers the device location at
        // latitude 39.9.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("46000");
        new CellLocationProvider(app, null).requestLocation(2, callback);
        // Calling cancel before requesting does not block delivery; the later request still yields
        // 39.9.
        CellLocationProvider cancelled = new CellLocationProvider(app, null);
        cancelled.cancel();
        cancelled.requestLocation(2, callback);
        // The order is 7 (no network), 5 (network but no SIM), then 39.9 from each of the two
        // located requests.
        assertEquals("a request after a cancel delivers", List.of(7, 5, 39.9, 39.9), results);
    }
}
