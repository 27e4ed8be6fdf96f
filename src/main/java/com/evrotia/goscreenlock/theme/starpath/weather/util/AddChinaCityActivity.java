/*
 * Lets the user pick a weather city from a grid of hot cities and their province cities, from
 * local matches for text typed into the search box, or from remote search pages, and can also
 * locate the current city. Typing refills searchMatches through CitySearchUtil and shows them in
 * resultList below a header row. Tapping that header runs a CitySearchTask whose pages fill
 * searchAdapter, and showingSearch tells clicks and the back key which of the two lists is on
 * screen. Tapping the current-city title runs a chain of locate steps through LocationHelper, and
 * nextLocateStep advances the chain after each failure. Every chosen city is saved through
 * WeatherCacheHelper, and then the activity finishes.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationHelper;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;
import com.evrotia.goscreenlock.theme.starpath.weather.search.SearchCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchUtil;

import java.util.ArrayList;
import java.util.List;

public class AddChinaCityActivity extends Activity
  implements TextWatcher, View.OnClickListener, View.OnKeyListener, AdapterView.OnItemClickListener
{
  private ImageButton searchDummy;
  private EditText searchInput;
  private ImageView searchSubmit;
  private GridView popularGrid;
  private TextView popularLabel;
  private RelativeLayout resultContainer;
  private RelativeLayout popularContainer;
  ListView resultList;
  ProgressDialog progressDialog;
  private CityResultAdapter listAdapter;
  private CityGridAdapter gridAdapter;
  CityPageAdapter searchAdapter;
  View curCityTitle;
  ProgressBar curCityProgress;
  ImageView targetIcon;
  /**
   * Local matches for the typed text; CitySearchUtil.searchCities refills this same list object on
   * every change.
   */
  private List searchMatches;
  /**
   * Cities belonging to the hot city last tapped, filled by CitySearchUtil.loadProvinceCities;
   * while currentList equals it, a grid tap selects a city.
   */
  private List recentCities;
  /**
   * Filled once from the hot_location string array; tapping one of these opens its province list.
   */
  private List hotCities;
  List searchResults;
  /**
   * The list the grid currently shows, either hotCities or recentCities; clicks and the back key
   * test it with List.equals, which compares contents, not identity.
   */
  List currentList;
  LayoutInflater inflater;
  private CityQueryHandler cityQueryHandler;
  CitySearchTask searchTask = null;
  boolean pendingSearch = false;
  boolean loading;
  /**
   * True while resultList shows a remote page through searchAdapter; markResultsShown sets it and
   * showSearchResults clears it.
   */
  boolean showingSearch = false;
  GpsLocateHandler delayHandler;
  /**
   * Set in onDestroy, so showSearchError shows no dialog once the activity is gone.
   */
  boolean destroyed;
  LocationHelper locator;
  CitySearchHandler messageHandler;
  /**
   * Rows of the remote page; onItemClick treats the position equal to its size as the row that
   * starts a new search from searchSource.
   */
  ArrayList extraItems;
  /**
   * The remote page being shown; when it has a parent, one extra row comes before its items.
   */
  WeatherNode searchSource;
  View adBanner;
  private BroadcastReceiver localeReceiver;
  private TextView searchTipLabel;
  private TextView searchTip1;
  private TextView searchTip2;
  private TextView searchTip3;
  private LinearLayout searchHeader;
  private TextView keywordText;
  private SearchCallback searchCallback = new SearchCallbackListener(this);

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.weather_act_add_china_city_layout);
    this.inflater = getLayoutInflater();
    this.curCityTitle = findViewById(R.id.add_china_city_title_curcity);
    this.curCityTitle.setOnClickListener(this);
    this.targetIcon = ((ImageView)this.curCityTitle.findViewById(R.id.add_china_city_target));
    this.curCityProgress = ((ProgressBar)this.curCityTitle.findViewById(R.id.add_china_city_curcity_progress));
    this.resultContainer = ((RelativeLayout)findViewById(R.id.search_city_label));
    this.popularContainer = ((RelativeLayout)findViewById(R.id.popular_city_label));
    this.searchInput = ((EditText)findViewById(R.id.add_china_city_search_input));
    this.searchInput.addTextChangedListener(this);
    this.searchInput.setOnKeyListener(this);
    this.searchSubmit = ((ImageView)findViewById(R.id.add_china_city_search_submit));
    this.searchSubmit.setOnClickListener(this);
    this.searchDummy = ((ImageButton)findViewById(R.id.add_china_city_search_dummy));
    this.resultList = ((ListView)findViewById(R.id.add_china_city_list));
    this.listAdapter = new CityResultAdapter(this);
    this.resultList.setOnItemClickListener(this);
    // Gives focus to the dummy button rather than the search input; hideKeyboard does the same.
    this.searchDummy.requestFocus();
    this.popularGrid = ((GridView)findViewById(R.id.add_china_city_grid));
    this.gridAdapter = new CityGridAdapter(this);
    this.popularGrid.setAdapter(this.gridAdapter);
    this.popularGrid.setOnItemClickListener(this);
    this.popularLabel = ((TextView)findViewById(R.id.china_popular_city_label));
    this.popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
    this.hotCities = new ArrayList();
    this.searchMatches = new ArrayList();
    this.recentCities = new ArrayList();
    this.hotCities.clear();
    // hotCities must be filled before showPopularCities makes it the grid's current list.
    loadHotCities();
    showPopularCities(this.hotCities);
    this.messageHandler = new CitySearchHandler(this);
    this.loading = false;
    // Built with the device locale code; locate() calls it for each step of the locate chain.
    this.locator = new LocationHelper(this, DeviceUtil.getLocaleCode(this));
    this.delayHandler = new GpsLocateHandler(this);
    this.cityQueryHandler = new CityQueryHandler(this, getContentResolver());
    this.extraItems = new ArrayList();
    this.searchAdapter = new CityPageAdapter(this);
    this.searchHeader = ((LinearLayout)this.inflater.inflate(R.layout.weather_add_china_city_list_header, null));
    this.searchHeader.setOnClickListener(this);
    this.keywordText = ((TextView)this.searchHeader.findViewById(R.id.add_china_city_keyword));
    // The header is added before setAdapter and takes list position 0, which is why onItemClick
    // subtracts one from positions.
    this.resultList.addHeaderView(this.searchHeader);
    this.resultList.setAdapter(this.listAdapter);
    this.searchTipLabel = ((TextView)findViewById(R.id.add_china_city_search_tip_label));
    this.searchTip1 = ((TextView)findViewById(R.id.add_china_city_search_tip_1));
    this.searchTip2 = ((TextView)findViewById(R.id.add_china_city_search_tip_2));
    this.searchTip3 = ((TextView)findViewById(R.id.add_china_city_search_tip_3));
    this.adBanner = findViewById(R.id.weather_guanggao_china);
    this.adBanner.setOnClickListener(new AddChinaCityMarketClickListener(this));
  }

  private void showSearchResults(List paramList)
  {
    // Points the list back at local matches; clearing showingSearch makes later clicks index
    // searchResults again.
    this.searchResults = paramList;
    if (this.popularLabel != null)
      this.popularLabel.setText(getResources().getString(R.string.addcity_search_result_label));
    this.resultList.setAdapter(this.listAdapter);
    this.showingSearch = false;
  }

  private void showPopularCities(List paramList)
  {
    // Setting the adapter again makes the grid rebuild its rows for the new current list.
    this.currentList = paramList;
    if (this.popularLabel != null)
      this.popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
    this.popularGrid.setAdapter(this.gridAdapter);
  }

  private void loadHotCities()
  {
    // The list is filled only when empty, so repeated calls add no duplicates; each array string
    // becomes a CityInfo with only its second constructor argument set.
    if (this.hotCities.size() == 0)
    {
      String[] arrayOfString = getResources().getStringArray(R.array.hot_location);
      for (int i = 0; i < arrayOfString.length; i++)
      {
        CityInfo localCityInfo = new CityInfo(null, arrayOfString[i], null, null, null, null);
        this.hotCities.add(localCityInfo);
      }
    }
  }

  private void hideKeyboard()
  {
    ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
    this.searchDummy.requestFocus();
  }

  void selectCity(CityOperation paramCityResult)
  {
    // Every selection path ends here, so the activity closes once the city is saved.
    WeatherCacheHelper.saveWeatherCity(this, paramCityResult.city);
    finish();
  }

  public void onClick(View paramView)
  {
    if (paramView.equals(this.curCityTitle))
    {
      // The icon is hidden while a locate is running, so a second tap does nothing.
      if (this.targetIcon.getVisibility() == View.VISIBLE)
      {
        this.curCityTitle.setClickable(false);
        this.targetIcon.setVisibility(View.GONE);
        this.curCityProgress.setVisibility(View.VISIBLE);
        this.loading = true;
        // Starts the chain at step 1; nextLocateStep moves on to later steps. Clicks are disabled
        // until stopLocateProgress turns them back on.
        locate(0, 1, 15);
      }
    }
    else if (paramView.equals(this.searchSubmit))
    {
      // Clearing the text also runs onTextChanged with an empty string, which empties
      // searchMatches before the grid is shown again.
      this.searchInput.setText("");
      hideKeyboard();
      this.popularGrid.setVisibility(View.VISIBLE);
      this.resultList.setVisibility(View.GONE);
      this.resultContainer.setVisibility(View.GONE);
      this.popularContainer.setVisibility(View.VISIBLE);
      showPopularCities(this.hotCities);
    }
    else if (paramView.equals(this.searchHeader))
    {
      String query = this.searchInput.getText().toString();
      // The running search is stopped first, so only the newest task reports to searchCallback.
      if (this.searchTask != null)
        this.searchTask.stop();
      this.searchTask = new CitySearchTask(this, this.searchCallback, query, DeviceUtil.getLocaleCode(this));
      this.searchTask.execute();
      hideKeyboard();
      String title = getResources().getString(R.string.addcity_search_dialog_title);
      String content = getResources().getString(R.string.addcity_serach_dialog_content);
      ProgressDialog localProgressDialog = new ProgressDialog(this);
      localProgressDialog.setTitle(title);
      localProgressDialog.setMessage(content);
      localProgressDialog.setOnDismissListener(null);
      this.progressDialog = localProgressDialog;
      this.progressDialog.setOnDismissListener(new CityDismissListener(this));
      this.progressDialog.show();
      // On a remote page already, the old rows are cleared and the same adapter is refreshed;
      // otherwise the list switches over to searchAdapter.
      if (this.showingSearch)
      {
        this.extraItems.clear();
        this.searchAdapter.notifyDataSetChanged();
      }
      else
      {
        this.resultList.setAdapter(this.searchAdapter);
      }
      setSearchTipsVisible(false);
    }
  }

  public void afterTextChanged(Editable paramEditable)
  {
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Empty text hides the list and shows the grid, and showSearchResults leaves searchResults
    // pointing at the emptied matches.
    if (paramCharSequence.toString().length() == 0)
    {
      this.searchMatches.clear();
      this.resultList.setVisibility(View.GONE);
      this.popularGrid.setVisibility(View.VISIBLE);
      this.resultContainer.setVisibility(View.GONE);
      this.popularContainer.setVisibility(View.VISIBLE);
      showSearchResults(this.searchMatches);
      if (this.popularLabel != null)
      {
        this.popularLabel.setText(getResources().getString(R.string.addcity_popular_city_label));
        return;
      }
    }
    else
    {
      this.resultContainer.setVisibility(View.VISIBLE);
      this.popularContainer.setVisibility(View.GONE);
      if (this.popularGrid.getVisibility() == View.VISIBLE)
        this.popularGrid.setVisibility(View.GONE);
      if (this.resultList.getVisibility() == View.GONE)
        this.resultList.setVisibility(View.VISIBLE);
      // Text is matched locally on every change, and the keyword also appears in the header row
      // that starts a remote search.
      CitySearchUtil.searchCities(this, paramCharSequence.toString(), this.searchMatches);
      showSearchResults(this.searchMatches);
      setSearchTipsVisible(false);
      this.keywordText.setText(paramCharSequence);
    }
  }

  public boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool;
    // Enter is consumed only to hide the keyboard, and no search is started.
    if ((paramView == this.searchInput) && (paramInt == KeyEvent.KEYCODE_ENTER) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
    {
      ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back first leaves the result list or the province city grid, and only then
    // lets the activity close.
    if (paramInt == KeyEvent.KEYCODE_BACK)
    {
      // On a remote page, back returns to the local matches for the current text; on local matches
      // it clears the input and returns to the hot cities.
      if (this.resultList.getVisibility() == View.VISIBLE)
      {
        setSearchTipsVisible(false);
        if (this.showingSearch)
        {
          CitySearchUtil.searchCities(this, this.searchInput.getText().toString(), this.searchMatches);
          showSearchResults(this.searchMatches);
          return true;
        }
        this.searchMatches.clear();
        this.resultList.setVisibility(View.GONE);
        this.popularGrid.setVisibility(View.VISIBLE);
        this.resultContainer.setVisibility(View.GONE);
        this.popularContainer.setVisibility(View.VISIBLE);
        showPopularCities(this.hotCities);
        this.searchInput.setText("");
        return true;
      }
      // In the grid, back from a province list returns to the hot cities; on the hot cities it
      // falls through and the activity closes.
      if ((this.popularGrid.getVisibility() == View.VISIBLE) && (this.currentList.equals(this.recentCities)))
      {
        showPopularCities(this.hotCities);
        return true;
      }
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    if ((paramAdapterView instanceof GridView))
    {
      // Taps outside the range of currentList are ignored.
      if ((this.currentList != null) && (paramInt >= 0) && (paramInt < this.currentList.size()))
      {
        CityInfo localCityInfo = (CityInfo)this.currentList.get(paramInt);
        if (this.currentList.equals(this.hotCities))
        {
          // A hot-city tap replaces the grid with that city's province cities, looked up by the
          // city's name.
          CitySearchUtil.loadProvinceCities(this, localCityInfo.getCityName(), this.recentCities);
          showPopularCities(this.recentCities);
        }
        else if (this.currentList.equals(this.recentCities))
        {
          CityOperation localCityResult2 = new CityOperation();
          localCityResult2.city = localCityInfo;
          localCityResult2.operation = 1;
          selectCity(localCityResult2);
        }
      }
      return;
    }
    if ((paramAdapterView instanceof ListView))
    {
      if (!this.showingSearch)
      {
        // Position 0 is the header row, so position n maps to searchResults index n-1; for
        // example, position 1 picks the first match.
        if ((this.searchResults != null) && (paramInt > 0) && (paramInt <= this.searchResults.size()))
        {
          ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
          CityInfo localCityInfo = (CityInfo)this.searchResults.get(paramInt - 1);
          CityOperation localCityResult1 = new CityOperation();
          localCityResult1.city = localCityInfo;
          localCityResult1.operation = 1;
          selectCity(localCityResult1);
        }
      }
      else if (this.searchSource != null)
      {
        // Example with a parent and three extraItems: position 1 sends the parent to
        // messageHandler with what 2, position 2 picks item 0, and position 5 gives i equal to 3,
        // the size, which starts a new search.
        int i = paramInt - 1;
        if (paramInt == 0)
          return;
        if (this.searchSource.getParent() != null)
        {
          if (i == 0)
          {
            Message localMessage = new Message();
            localMessage.what = 2;
            localMessage.obj = this.searchSource.getParent();
            this.messageHandler.sendMessage(localMessage);
            return;
          }
          i--;
        }
        if (i == this.extraItems.size())
        {
          if (this.searchTask != null)
            this.searchTask.stop();
          // This task is built from searchSource rather than the typed text, and the existing
          // progress dialog is shown again if one was made.
          this.searchTask = new CitySearchTask(this, this.searchCallback, this.searchSource);
          this.searchTask.execute();
          if (this.progressDialog != null)
          {
            this.progressDialog.setTitle(getResources().getString(R.string.addcity_search_dialog_title));
            this.progressDialog.setMessage(getResources().getString(R.string.addcity_serach_dialog_content));
            this.progressDialog.show();
          }
        }
        else
        {
          CityOperation localCityResult2 = new CityOperation();
          localCityResult2.city = ((CityInfo)this.searchSource.getItems().get(i));
          // Picks from a remote page carry operation 2, while picks from the grid and from local
          // matches carry 1.
          localCityResult2.operation = 2;
          selectCity(localCityResult2);
        }
      }
    }
  }

  static void showSearchError(AddChinaCityActivity paramAddChinaCityActivity, String paramString)
  {
    // Dialogs are skipped after onDestroy, because a dialog cannot be shown on the window of a
    // finished activity.
    if (!paramAddChinaCityActivity.destroyed)
      new ThemedDialogBuilder(paramAddChinaCityActivity).clearTitle().setMessage(paramString).setPositiveButton(R.string.button_ok, null).show();
  }

  protected void onDestroy()
  {
    // destroyed is set first, so results that arrive during teardown show no dialog; location and
    // search are then stopped.
    this.destroyed = true;
    if (this.locator != null)
      this.locator.stop();
    if (this.searchTask != null)
      this.searchTask.stop();
    if (this.localeReceiver != null)
      unregisterReceiver(this.localeReceiver);
    super.onDestroy();
  }

  protected void onResume()
  {
    super.onResume();
    // The receiver registered in onPause is removed here, so locale changes are watched only while
    // the activity is paused.
    if (this.localeReceiver != null)
      unregisterReceiver(this.localeReceiver);
    if ((this.adBanner != null) && (StarPathUtils.isPackageInstalled("com.gau.go.launcherex.gowidget.weatherwidget", this)))
      this.adBanner.setVisibility(View.GONE);
  }

  protected void onPause()
  {
    super.onPause();
    // Each pause registers a new FinishReceiver for locale-change broadcasts.
    IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
    this.localeReceiver = new FinishReceiver(this);
    registerReceiver(this.localeReceiver, localIntentFilter);
  }

  static void stopLocateProgress(AddChinaCityActivity paramAddChinaCityActivity)
  {
    // Undoes the setup from the current-city click: hides the progress bar, shows the icon again
    // and turns clicks back on.
    paramAddChinaCityActivity.curCityProgress.setVisibility(View.GONE);
    paramAddChinaCityActivity.targetIcon.setVisibility(View.VISIBLE);
    paramAddChinaCityActivity.curCityTitle.setClickable(true);
  }

  /**
   * A remote page is about to fill the list, so the clicks and back key treat it as one.
   */
  final void markResultsShown()
  {
    this.showingSearch = true;
  }

  /**
   * Runs when the progress dialog closes: with no remote page shown, the local matches come back.
   */
  final void restoreSearchState()
  {
    if (!this.showingSearch)
      showSearchResults(this.searchMatches);
  }

  final void resetInput()
  {
    // Setting empty text runs onTextChanged, which returns the screen to the hot city grid.
    this.searchInput.setText("");
  }

  final void locate(int previousMethod, int method, int timeoutSeconds)
  {
    // The callback remembers the chain arguments so that a failure can continue in nextLocateStep.
    this.locator.locate(previousMethod, method, timeoutSeconds, new CityLocationCallback(this, previousMethod, method));
  }

  // After a failed locating step, go on with the next step; after the last one hand over to the handler.
  static void nextLocateStep(AddChinaCityActivity activity, int previousMethod, int method, int status)
  {
    // Each status decides whether the failed step becomes previousMethod for the next step: step 1
    // ending with 6 or 7, or step 2 ending with 1 or 2, passes on the older value instead. For
    // example, after the click's locate(0, 1, 15), status 3 leads to locate(1, 2, 15) and status 7
    // leads to locate(0, 2, 15). Step 3 gets 50 seconds instead of 15, and after it fails
    // delayHandler receives message 5.
    switch (method)
    {
    case 1:
      if ((status != 6) && (status != 7))
      {
        activity.locate(method, 2, 15);
        break;
      }
      activity.locate(previousMethod, 2, 15);
      break;
    case 2:
      if ((status != 2) && (status != 1))
      {
        activity.locate(method, 3, 50);
        break;
      }
      activity.locate(previousMethod, 3, 50);
      break;
    case 3:
      activity.delayHandler.sendEmptyMessage(5);
      break;
    default:
      break;
    }
  }

  /**
   * Hidden tips still take up layout space.
   */
  void setSearchTipsVisible(boolean paramBoolean)
  {
    // All four tip views always change together, so the label never shows without its tips.
    if (paramBoolean)
    {
      this.searchTipLabel.setVisibility(View.VISIBLE);
      this.searchTip1.setVisibility(View.VISIBLE);
      this.searchTip2.setVisibility(View.VISIBLE);
      this.searchTip3.setVisibility(View.VISIBLE);
    }
    else
    {
      this.searchTipLabel.setVisibility(View.INVISIBLE);
      this.searchTip1.setVisibility(View.INVISIBLE);
      this.searchTip2.setVisibility(View.INVISIBLE);
      this.searchTip3.setVisibility(View.INVISIBLE);
    }
  }
}
