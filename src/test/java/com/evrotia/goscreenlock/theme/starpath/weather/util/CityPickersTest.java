/*
 * Exercises the city pickers (search, China grid and local search, remote header search, popular
 * list and browse list) and the themed dialog builder. Tests that need remote answers start
 * Host.server. Tests that skip it take the server-down path instead. Chosen cities are read back
 * with WeatherCacheHelper.loadWeatherCity, and the search and tap helpers drive the views the way
 * a user would.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;

import com.evrotia.goscreenlock.theme.starpath.Host;
import com.evrotia.goscreenlock.theme.starpath.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityPickersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Stays null in tests that start no server, which is why stopServer checks it first.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void searchFillsTheListTheNextPageRowBringsMoreAndATapStoresTheCity() throws Exception {
        server = Host.server();
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        search(activity, "san");
        // Searching for "san" must give three cities. The adapter then has four rows, and the
        // fourth row, with a null item, is the next-page row.
        assertTrue(Host.run(5000, () -> activity.listItems.size() == 3));
        assertEquals("three cities and the next page row", 4, activity.cityListView.getAdapter().getCount());
        assertNull("the next page row has no city", activity.cityListView.getAdapter().getItem(3));
        // Tapping the next-page row fetches more results, growing listItems to 4 with San Antonio
        // in position 3.
        tap(activity.cityListView, 3);
        assertTrue(Host.run(5000, () -> activity.listItems.size() == 4));
        assertEquals("San Antonio, Texas, United States", activity.listItems.get(3));
        // Tapping a city row stores that city (US004 here) and finishes the activity.
        tap(activity.cityListView, 1);
        assertEquals("US004", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyFieldGivesTheToastAndNoSearch() {
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        // An empty field shows the default-input toast, and searchTask stays null, so no search is
        // started.
        search(activity, "");
        assertEquals(app.getString(R.string.addcity_search_input_default), ShadowToast.getTextOfLatestToast());
        assertNull(activity.searchTask);
    }

    @Test
    public void aServerThatIsDownGivesTheServerErrorToast() throws Exception {
        // Without Host.server the request fails: the server-error toast appears and showingResults
        // stays false.
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        search(activity, "san");
        assertTrue(Host.run(5000, () -> ShadowToast.getLatestToast() != null));
        assertEquals(app.getString(R.string.addcity_search_server_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.showingResults);
    }

    @Test
    public void locatingOffersTheNearestCityAndItsAddButtonStoresIt() throws Exception {
        server = Host.server();
        Host.device(31.2, 121.5);
        AddCityActivity activity = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        // Clicking the current-city view starts locating from 31.2, 121.5 and opens a dialog
        // offering the nearest city. Its positive button stores CN002 and dismisses the dialog.
        activity.curCityView.performClick();
        assertTrue(Host.run(5000, () -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("Shanghai,Shanghai(China)"));
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("CN002", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chinaGridProvinceAndLocalSearchStoreTheTappedCity() {
        AddChinaCityActivity grid = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        AdapterView<?> cities = (AdapterView<?>) grid.findViewById(R.id.add_china_city_grid);
        // Tapping grid position 2 replaces the grid with a two-entry list. Tapping position 1 of
        // that list stores CN004 and finishes the activity.
        tap(cities, 2);
        assertEquals(2, cities.getAdapter().getCount());
        tap(cities, 1);
        assertEquals("CN004", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertTrue(grid.isFinishing());

        AddChinaCityActivity search = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.add_china_city_search_input)).setText("cheng");
        assertEquals(1, search.searchResults.size());
        tap(search.resultList, 1);
        assertEquals("CN005", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertTrue(search.isFinishing());
    }

    @Test
    public void chinaHeaderRunsTheRemoteSearchAndItsPageStoresTheTappedCity() throws Exception {
        server = Host.server();
        AddChinaCityActivity activity = Robolectric.buildActivity(AddChinaCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.add_china_city_search_input)).setText("lon");
        // Idling runs the queued work caused by the text change before the keyword view's parent
        // is clicked to start the remote search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.view.View) activity.findViewById(R.id.add_china_city_keyword).getParent()).performClick();
        // The remote search fills extraItems with two entries and switches the activity to
        // showingSearch. Position 2 of resultList then stores CA001.
        assertTrue(Host.run(5000, () -> activity.extraItems.size() == 2));
        assertTrue(activity.showingSearch);
        tap(activity.resultList, 2);
        assertEquals("CA001", WeatherCacheHelper.loadWeatherCity(app).getCityId());
    }

    @Test
    public void popularAndBrowseStoreACityAndReturnAResultThatClosesTheSearchScreen() throws Exception {
        AddCityActivity search = Robolectric.buildActivity(AddCityActivity.class).setup().get();
        // Tapping row 0 of the search list starts the popular-city activity. Its intent both
        // builds PopularcityActivity and later carries the result back to the search screen.
        tap(search.cityListView, 0);
        Intent popularIntent = shadowOf(search).getNextStartedActivity();
        PopularcityActivity popular = Robolectric.buildActivity(PopularcityActivity.class, popularIntent).setup().get();
        tap((AdapterView<?>) popular.findViewById(R.id.popular_city_list), 2);
        // The wait lasts until the popular screen finishes; by then CN003 is stored and a result
        // intent has been set.
        assertTrue(Host.run(5000, popular::isFinishing));
        assertEquals("CN003", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertNotNull(shadowOf(popular).getResultIntent());
        // Delivering RESULT_OK with the popular screen's result intent makes the search screen
        // finish.
        shadowOf(search).receiveResult(popularIntent, Activity.RESULT_OK, shadowOf(popular).getResultIntent());
        assertTrue(search.isFinishing());

        BrowseCityActivity browse = Robolectric.buildActivity(BrowseCityActivity.class).setup().get();
        android.view.ViewGroup content = (android.view.ViewGroup) browse.findViewById(android.R.id.content);
        // The browse list is the first child of the content view. Row 0 is "China" at first;
        // tapping row 1 swaps in a list that starts with New York, and tapping row 0 of that list
        // stores US001 with RESULT_OK.
        AdapterView<?> list = (AdapterView<?>) content.getChildAt(0);
        assertEquals("China", list.getAdapter().getItem(0));
        tap(list, 1);
        assertEquals("New York, New York, United States", list.getAdapter().getItem(0));
        tap(list, 0);
        assertEquals("US001", WeatherCacheHelper.loadWeatherCity(app).getCityId());
        assertEquals(Activity.RESULT_OK, shadowOf(browse).getResultCode());
    }

    @Test
    public void dialogBuilderButtonsRunTheirListenerAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        DialogInterface.OnClickListener listener = (dialog, which) -> clicks.add(which);
        // The positive button calls the listener with BUTTON_POSITIVE and dismisses. A second
        // dialog's negative button reports BUTTON_NEGATIVE, so the clicks list holds both codes in
        // that order.
        new ThemedDialogBuilder(activity).clearTitle().setMessage("message").setPositiveButton(R.string.button_ok, listener)
                .setNegativeButton(listener).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains("message"));
        dialog.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(dialog.isShowing());
        new ThemedDialogBuilder(activity).setPositiveButton(R.string.button_ok, listener).setNegativeButton(listener).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    private static void search(AddCityActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.add_city_search_input)).setText(text);
        activity.findViewById(R.id.add_city_search_submit).performClick();
    }

    private static void tap(AdapterView<?> list, int position) {
        // Each tap builds a fresh row view from the adapter and passes the position as both the
        // position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
