/*
 * Checks the values WeatherCacheHelper reads when the provider holds nothing, and a city's round
 * trip through the provider.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void providerDefaultsWhenNothingIsStored() {
        // With nothing stored, the helper reads temperature scale 0, load status 1, last update
        // time 0, retry count 0 and no city.
        assertEquals(0, WeatherCacheHelper.getTemperatureScale(app));
        assertEquals(1, WeatherCacheHelper.getLoadStatus(app));
        assertEquals(0, WeatherCacheHelper.getLastUpdateTime(app));
        assertEquals(0, WeatherCacheHelper.getRetryCount(app));
        assertNull(WeatherCacheHelper.loadWeatherCity(app));
    }

    @Test
    public void cityRoundTripsThroughTheProviderAndABlankNameReadsAsNone() {
        // The sixth constructor argument, "label", is not checked after the reload; the other five
        // fields are.
        WeatherCacheHelper.saveWeatherCity(app, new CityInfo("CN007", "Hangzhou", "Zhejiang", "China", "+8", "label"));
        CityInfo city = WeatherCacheHelper.loadWeatherCity(app);
        assertEquals("CN007", city.getCityId());
        assertEquals("Hangzhou", city.getCityName());
        assertEquals("Zhejiang", city.getState());
        assertEquals("China", city.getCountry());
        assertEquals("+8", city.getTimeZone());
        // A city whose id is a single space reads back as null, even though it has a name.
        WeatherCacheHelper.saveWeatherCity(app, new CityInfo(" ", "Nowhere", null, null, null, null));
        assertNull(WeatherCacheHelper.loadWeatherCity(app));
    }
}
