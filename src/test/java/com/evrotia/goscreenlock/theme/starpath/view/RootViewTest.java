/*
 * Drives RootView directly through onStart bundles, broadcasts, monitor bundles and settings rows,
 * then checks the text the panel shows and the background drawable it picks. Host bundles carry
 * Fahrenheit values with high and low set 9 degrees either side of the current temperature.
 * Weather broadcasts use their own keys and a 10-degree spread. expectedBackground repeats the
 * hour-and-type rule that the background assertions compare against. Each test builds a fresh view
 * with started, and settings go into MyProvider rows through the content resolver.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.Host;
import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.util.MyProvider;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherCacheHelper;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherDataBean;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherFetcher;
import com.evrotia.goscreenlock.theme.starpath.weather.util.WeatherService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RootViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startWithTheHostsWeatherShowsItConvertedOnTheBackgroundForTypeAndHour() {
        // Writing "2" to settings column 0 makes the panel show Celsius. For 68°F the current
        // temperature is (68-32)*5/9 = 20, the high of 77 gives 25 and the low of 59 gives 15,
        // shown as low / high.
        setting(0, "2");
        RootView root = started(hostWeather("Paris", 7, 68));
        assertTrue(Host.texts(root).contains("Paris\n20°C\n15°C / 25°C"));
        // The expected drawable is worked out from the clock when the assertion runs. Type 7 is
        // rainy in the daytime and the night drawable otherwise.
        assertEquals(expectedBackground(7), background(root));
    }

    @Test
    public void weatherBroadcastUpdatesPanelAndBackgroundOnlyWhenItSucceeded() {
        RootView root = started(hostWeather("Paris", 1, 68));
        // A broadcast whose success extra is false must change nothing: the panel keeps Paris and
        // the background stays the one for type 1.
        app.sendBroadcast(weatherBroadcast(false, "Oslo", 5, 14));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Host.texts(root).contains("Oslo"));
        assertEquals(expectedBackground(1), background(root));
        app.sendBroadcast(weatherBroadcast(true, "Oslo", 5, 14));
        shadowOf(Looper.getMainLooper()).idle();
        // No scale row is written in this test, so the broadcast's Fahrenheit values appear as
        // given: 14 now, low 14-10 = 4 and high 14+10 = 24.
        assertTrue(Host.texts(root).contains("Oslo\n14°F\n4°F / 24°F"));
        assertEquals(expectedBackground(5), background(root));
    }

    @Test
    public void monitorWithWeatherUpdatesPanelAndBackground() {
        RootView root = started(hostWeather("Paris", 1, 68));
        Bundle monitor = hostWeather("Rome", 8, 86);
        // The monitor bundle reuses the host weather keys and adds type "weather" to mark it as a
        // weather update.
        monitor.putString("type", "weather");
        root.onMonitor(monitor);
        assertTrue(Host.texts(root).contains("Rome\n86°F"));
        assertEquals(expectedBackground(8), background(root));
    }

    @Test
    public void withTheServiceOffCachedWeatherIsShownUnderTheRulesAndTheServiceStarted() {
        // The cached weather is saved through WeatherFetcher. The bundles passed to started below
        // lack the service-opened flag, so the view has to fall back on this cache.
        WeatherDataBean cached = new WeatherDataBean();
        cached.setCityId("CN001");
        cached.setCityName("Beijing");
        cached.setCurrentTemp(50);
        new WeatherFetcher(app).saveWeather(cached);

        assertTrue("updated, no retry pending", Host.texts(started(new Bundle())).contains("Beijing\n50°F"));
        // Starting the view with the service flag off also starts WeatherService, which is read
        // from the application's next started service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WeatherService.class.getName(), service.getComponent().getClassName());
        // A pending retry count of 1 hides the cached weather even though the cache is unchanged.
        WeatherCacheHelper.setRetryCount(app, 1);
        assertFalse("a retry is pending", Host.texts(started(new Bundle())).contains("Beijing"));
        // With "0" in settings column 1, the cache is shown only when its city id matches the
        // saved city: CN001 matches and CN002 does not. The retry count of 1 is still stored here,
        // yet the cache shows.
        setting(1, "0");
        WeatherCacheHelper.saveWeatherCity(app, new CityInfo("CN001", "Beijing", null, null, null, null));
        assertTrue("not updated, the saved city", Host.texts(started(new Bundle())).contains("Beijing"));
        WeatherCacheHelper.saveWeatherCity(app, new CityInfo("CN002", "Shanghai", null, null, null, null));
        assertFalse("not updated, another city", Host.texts(started(new Bundle())).contains("Beijing"));
    }

    @Test
    public void toggleFlipsLabelHintAndBlinking() {
        // The StarPathView panel is the root's first child.
        StarPathView panel = (StarPathView) started(new Bundle()).getChildAt(0);
        // The first click switches the label to index 1 and shows the hint with the blink
        // animation attached. The second click restores index 0, hides the hint and clears its
        // animation.
        panel.playButton.performClick();
        assertEquals(StarPathView.buttonLabels[1], panel.playButton.getText().toString());
        assertEquals(View.VISIBLE, panel.hintView.getVisibility());
        assertSame(panel.blinkAnimation, panel.hintView.getAnimation());
        panel.playButton.performClick();
        assertEquals(StarPathView.buttonLabels[0], panel.playButton.getText().toString());
        assertEquals(View.GONE, panel.hintView.getVisibility());
        assertNull(panel.hintView.getAnimation());
    }

    @Test
    public void updateShowsTheTimeAndDateInTheBundlesFormats() {
        Bundle bundle = new Bundle();
        // An istime24 value of 1 selects the HH:mm pattern. The time is read both before and after
        // the start so that a minute boundary crossed during onStart still matches one of the two.
        bundle.putInt("istime24", 1);
        bundle.putString("dateformat", "yyyy-MM-dd");
        Date before = new Date();
        String shown = Host.texts(started(bundle));
        Date after = new Date();
        String time = new SimpleDateFormat("HH:mm").format(before);
        String laterTime = new SimpleDateFormat("HH:mm").format(after);
        // The shown text must begin with the time followed by a newline.
        assertTrue(shown, shown.startsWith(time + "\n") || shown.startsWith(laterTime + "\n"));
        assertTrue(shown, shown.contains(new SimpleDateFormat("yyyy-MM-dd").format(after)));
    }

    private RootView started(Bundle bundle) {
        RootView root = new RootView(app);
        root.onStart(bundle);
        return root;
    }

    /**
     * With 68°F the bundle carries a high of 77 and a low of 59.
     */
    private static Bundle hostWeather(String city, int type, float fahrenheit) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isweatherserviceopened", true);
        bundle.putString("cityname", city);
        bundle.putInt("weathertype", type);
        bundle.putFloat("currtemperature", fahrenheit);
        bundle.putFloat("hightemperature", fahrenheit + 9);
        bundle.putFloat("lowtemperature", fahrenheit - 9);
        return bundle;
    }

    /**
     * The action and extra keys (issucced, type, curr, high, low) differ from the host bundle's
     * keys. With 14°F the high is 24 and the low is 4.
     */
    private static Intent weatherBroadcast(boolean succeeded, String city, int type, float fahrenheit) {
        return new Intent("com.evrotia.goscreenlock.theme.starpath.weatherdfilter").putExtra("issucced", succeeded)
                .putExtra("cityname", city).putExtra("type", type).putExtra("curr", fahrenheit)
                .putExtra("high", fahrenheit + 10).putExtra("low", fahrenheit - 10);
    }

    /**
     * The column index picks a name from MyProvider.COLUMNS, and the value is inserted as a
     * single-column row.
     */
    private void setting(int column, String value) {
        ContentValues values = new ContentValues();
        values.put(MyProvider.COLUMNS[column], value);
        app.getContentResolver().insert(MyProvider.CONTENT_URI, values);
    }

    /**
     * Hours before 6 or after 18 give the night drawable whatever the type. In the daytime, types
     * 4 to 6 are snowy, 7 is rainy, 8 is a thunderstorm and any other type is sunny. For example,
     * type 5 at hour 18 is snowy, but at hour 19 it is night.
     */
    private static int expectedBackground(int type) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6 || hour > 18) {
            return R.drawable.starpath_weather_bg_night;
        }
        return type >= 4 && type <= 6 ? R.drawable.starpath_weather_bg_snowy
                : type == 7 ? R.drawable.starpath_weather_bg_rainy
                : type == 8 ? R.drawable.starpath_weather_bg_thunderstorm : R.drawable.starpath_weather_bg_sunny;
    }

    /**
     * Returns the resource id that the view's background drawable was created from, as
     * Robolectric's shadow records it.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
