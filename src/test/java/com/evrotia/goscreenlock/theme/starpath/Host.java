/*
 * Helper for the tests and StartScreen. device mounts external storage and sets a last known
 * network-provider location. server starts WeatherServer on its default port. run alternates
 * between handling the start and stop requests the app made and idling the main looper. It polls a
 * condition every 20 ms until the condition holds or time runs out. Started services are kept by
 * class name, so later start requests reach the same instance until a stop request or stopServices
 * destroys it. texts flattens a view tree into its visible text.
 */
package com.evrotia.goscreenlock.theme.starpath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.BindException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.WeatherServer;

/**
 * Does for the tests and the start command what a device and Android would: storage, a location,
 * the stand-in weather server, and running the services the app starts and stops.
 */
public final class Host {
    /**
     * Static, so it outlives a single call. stopServices empties it between runs.
     */
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Mounted storage and a location that the network provider knows. */
    public static void device(double latitude, double longitude) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** Starts the stand-in weather server on its port, or null when one already runs there. */
    public static HttpServer server() throws Exception {
        try {
            return WeatherServer.start(WeatherServer.DEFAULT_PORT);
        } catch (BindException e) {
            return null;
        }
    }

    /** Runs the main looper and the app's services until done holds or the time is up. */
    public static boolean run(long maxMillis, BooleanSupplier done) throws Exception {
        // Example: maxMillis 2000 with a condition that is always false runs rounds of services
        // plus idle, 20 ms apart, for about two seconds, then returns false. StartScreen uses it
        // that way as a plain wait.
        long end = System.currentTimeMillis() + maxMillis;
        while (true) {
            // Services go first, so work their start commands post to the main looper runs in the
            // same round's idle.
            runServices();
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked only after a full round, so even with maxMillis 0 one round
            // always runs.
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static void runServices() throws Exception {
        Intent intent;
        // Drains every pending start request. A class seen for the first time is built and created
        // once. Each request is then delivered as startCommand with flags 0 and startId 1.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (!services.containsKey(name)) {
                services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
            }
            services.get(name).withIntent(intent).startCommand(0, 1);
        }
        // A stop request destroys and forgets the instance. A stop for a class never started is
        // ignored.
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /**
     * Destroys every service still held and empties the map, so the next run builds fresh
     * instances.
     */
    public static void stopServices() {
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
    }

    /** The texts a view shows, a line each. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Empty TextViews add no blank line. A view's own text comes before its children's, depth
        // first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
