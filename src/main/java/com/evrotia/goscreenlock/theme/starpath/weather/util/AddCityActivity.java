/*
 * Lets the user pick a weather city in one of three ways: locating the device, searching by typed
 * name, or opening the popular-city and browse-city screens. A search runs as a CitySearchTask
 * that reports through the shared searchCallback and messageHandler. The list shows either the two
 * menu entries or search results, and showingResults records which mode it is in. Locating chains
 * up to three LocationHelper attempts through nextLocateStep and ends with a message to
 * statusHandler. A chosen city is saved with WeatherCacheHelper before the activity finishes, and
 * the destroyed flag stops dialog calls after onDestroy.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.location.LocationHelper;
import com.evrotia.goscreenlock.theme.starpath.weather.search.CitySearchTask;
import com.evrotia.goscreenlock.theme.starpath.weather.search.SearchCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;

import java.util.ArrayList;

public class AddCityActivity extends Activity implements OnClickListener,
		OnItemClickListener, OnEditorActionListener {
	/**
	 * Registered in onPause and unregistered in onResume and onDestroy, so it only listens for
	 * locale changes while the activity is not in the foreground.
	 */
	private BroadcastReceiver localeReceiver;
	View adView;
	View curCityView;
	ImageView curCityIcon;
	private ImageView searchSubmit;
	private EditText searchInput;
	/**
	 * Holds either the two menu strings or the rows shown in result mode; onItemClick compares
	 * tapped positions against its size.
	 */
	ArrayList listItems;
	ListView cityListView;
	SearchResultAdapter listAdapter;
	private AddCityQueryHandler cityQueryHandler;
	/**
	 * The latest search result; when it has a parent, that parent takes list row 0 in result mode.
	 */
	WeatherNode searchResult;
	boolean showingResults;
	/**
	 * Counts IME_NULL editor actions so that only odd counts start a search.
	 */
	private int enterCount = 0;

	ProgressDialog progressDialog;

	private TextView searchTips;
	private TextView emptyLabel;
	private ImageView dividerLine;
	private TextView searchTipLabel;
	private TextView searchTip1;
	private TextView searchTip2;
	private TextView searchTip3;

	LayoutInflater inflater;
	private PopupWindow popupWindow;
	ProgressBar curCityProgress;

	LocationHelper locationHelper;
	boolean locating;
	LocateResultHandler statusHandler;

	/**
	 * Set first thing in onDestroy; dialogs are not shown or dismissed once it is true.
	 */
	boolean destroyed = false;

	/**
	 * Each new search stops this task before replacing it.
	 */
	CitySearchTask searchTask = null;

	boolean searchInProgress = false;

	private SearchCallback searchCallback = new SearchCallbackListener(this);

	SearchResultHandler messageHandler = new SearchResultHandler(
			this);

	/**
	 * Stops the previous task before starting a new one, so two searches do not run at once; the
	 * query is sent together with the device locale code.
	 */
	private void startSearch(String query) {
		if (searchTask != null) {
			searchTask.stop();
		}

		searchTask = new CitySearchTask(this, searchCallback, query,
				DeviceUtil.getLocaleCode(this));
		searchTask.execute();
	}

	/**
	 * Each attempt gets a new LocateListener that carries both method numbers.
	 */
	private void locate(int previousMethod, int method, int timeoutSeconds) {
		locationHelper.locate(
				previousMethod, method, timeoutSeconds, new LocateListener(
						this, previousMethod, method));
	}

	// Moves on to the next location step; after the third one the status handler is notified.
	static void nextLocateStep(AddCityActivity activity, int mode, int step,
			int errorCode) {
		// Error codes decide which value is passed on as the previous method. For example,
		// nextLocateStep(a, 0, 1, 6) calls locate(0, 2, 15), while error 3 at step 1 calls
		// locate(1, 2, 15). Step 2 moves to method 3 with a 50 second timeout, step 3 sends
		// message 5, and any other step does nothing.
		switch (step) {
		case 1:
			if (errorCode != 6 && errorCode != 7) {
				activity.locate(step, 2, 15);
				break;
			}
			activity.locate(mode, 2, 15);
			break;
		case 2:
			if (errorCode != 2 && errorCode != 1) {
				activity.locate(step, 3, 50);
				break;
			}
			activity.locate(mode, 3, 50);
			break;
		case 3:
			activity.statusHandler.sendEmptyMessage(5);
			break;
		default:
			break;
		}
	}

	/**
	 * Undoes the locate setup from onClick: the progress bar is hidden and the icon is shown
	 * again. Because onClick checks the icon's visibility, showing it again is what allows another
	 * locate.
	 */
	static void resetLocateButton(AddCityActivity activity) {
		activity.curCityProgress.setVisibility(View.GONE);
		activity.curCityIcon.setVisibility(View.VISIBLE);
		activity.curCityView.setClickable(true);
	}

	/**
	 * A page is about to fill the list, so the list now shows search results.
	 */
	void markResultsShown() {
		showingResults = true;
	}

	/**
	 * Forgets the stopped search once its progress dialog closes; a page already shown stays.
	 */
	void clearSearch() {
		searchTask = null;
	}

	/**
	 * The null check covers a dismiss before any search has created the dialog.
	 */
	void dismissProgressDialog() {
		if (progressDialog != null && !destroyed) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept for inflating the search-tips dialog view in onClick.
		inflater = getLayoutInflater();

		setContentView(R.layout.weather_act_add_city_layout);

		curCityView = findViewById(R.id.add_city_title_curcity);
		curCityView.setOnClickListener(this);
		curCityIcon = (ImageView) curCityView
				.findViewById(R.id.add_city_target);
		curCityProgress = (ProgressBar) curCityView
				.findViewById(R.id.add_city_curcity_progress);

		searchInput = (EditText) findViewById(R.id.add_city_search_input);
		searchInput.setOnEditorActionListener(this);

		searchSubmit = (ImageView) findViewById(R.id.add_city_search_submit);
		searchSubmit.setOnClickListener(this);

		emptyLabel = (TextView) findViewById(R.id.add_city_empty_label);
		dividerLine = (ImageView) findViewById(R.id.add_city_line_devide);
		searchTipLabel = (TextView) findViewById(R.id.add_city_search_tip_label);
		searchTip1 = (TextView) findViewById(R.id.add_city_search_tip_1);
		searchTip2 = (TextView) findViewById(R.id.add_city_search_tip_2);
		searchTip3 = (TextView) findViewById(R.id.add_city_search_tip_3);
		searchTips = (TextView) findViewById(R.id.add_city_search_tips);
		searchTips.setOnClickListener(this);

		// The list starts in menu mode with two entries, which onItemClick treats as row 0
		// (popular) and row 1 (browse).
		searchResult = null;
		listItems = new ArrayList();

		String[] listItemsArr = new String[] { getString(R.string.pop_location),
				getString(R.string.browse_by_loction) };
		for (int i = 0; i < listItemsArr.length; i++) {
			listItems.add(listItemsArr[i]);
		}
		cityListView = (ListView) findViewById(R.id.add_city_list);
		listAdapter = new SearchResultAdapter(this);
		cityListView.setAdapter(listAdapter);
		cityListView.setOnItemClickListener(this);

		showingResults = false;

		locationHelper = new LocationHelper(
				this, DeviceUtil.getLocaleCode(this));
		locating = false;
		statusHandler = new LocateResultHandler(
				this);

		cityQueryHandler = new AddCityQueryHandler(this, getContentResolver());

		adView = findViewById(R.id.weather_guanggao);
		adView.setOnClickListener(new GetWidgetClickListener(this));

	}

	/**
	 * Saves the city first, then closes the activity.
	 */
	void returnCity(CityInfo city) {
		WeatherCacheHelper.saveWeatherCity(this, city);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.equals(curCityView)) {
			// The icon is hidden while locating, so a second tap cannot start another locate.
			if (curCityIcon.getVisibility() == View.VISIBLE) {
				curCityView.setClickable(false);
				curCityIcon.setVisibility(View.GONE);
				curCityProgress.setVisibility(View.VISIBLE);
				locating = true;

				// First locate attempt: method 1, no earlier method, a 15 second timeout. Further
				// steps go through nextLocateStep.
				locate(0, 1, 15);
			}
		} else if (v.equals(searchSubmit)) {
			String query = searchInput.getText().toString();
			// An empty query only shows a toast; no search, dialog or list change follows.
			if (query == null || query.length() == 0) {
				Toast.makeText(this, R.string.addcity_search_input_default,
						Toast.LENGTH_SHORT).show();
			} else {
				startSearch(query);
				hideKeyboard();

				progressDialog = createProgressDialog(
						this,
						getResources().getString(
								R.string.addcity_search_dialog_title),
						getResources().getString(
								R.string.addcity_serach_dialog_content));
				// The dismiss listener is added after createProgressDialog, which clears any
				// listener.
				progressDialog.setOnDismissListener(new DialogDismissListener(this));

				if (!destroyed) {
					progressDialog.show();
				}
				// Old result rows are cleared so they do not stay visible while the new search
				// runs.
				if (showingResults) {
					listItems.clear();
					listAdapter.notifyDataSetChanged();
				}
				// Hides the empty label, the divider and all the tips while the search runs.
				setResultsVisible(false);
			}

		} else if (v.equals(searchTips)) {
			View view = inflater
					.inflate(R.layout.weather_add_city_tip_layout, null);
			new AlertDialog.Builder(this)
					.setIcon(R.drawable.icon)
					.setTitle(R.string.search_tip_title)
					.setView(view)
					.setPositiveButton(R.string.button_ok, null).create()
					.show();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		// In menu mode both rows open a screen for a result; onActivityResult finishes this
		// activity when data comes back.
		if (!showingResults) {
			if (position == 0) {
				Intent it = new Intent();
				it.setClass(this, PopularcityActivity.class);
				startActivityForResult(it, 0);
			} else if (position == 1) {
				Intent it = new Intent();
				it.setClass(this, BrowseCityActivity.class);
				startActivityForResult(it, 0);

			}
		} else {
			// In result mode a parent node takes row 0 and is sent as message 2; every later row
			// is shifted down by one. With a parent present, tapping row 3 becomes position 2,
			// which selects item index 2.
			if (searchResult != null) {
				if (searchResult.getParent() != null) {
					if (position == 0) {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = searchResult.getParent();
						messageHandler.sendMessage(msg);
						return;
					}
					position--;
				}

				// The row just after the items starts a new CitySearchTask built from the current
				// result, reusing the progress dialog if one exists.
				if (position == listItems.size()) {
					if (searchTask != null) {
						searchTask.stop();
					}

					searchTask = new CitySearchTask(this, searchCallback,
							searchResult);
					searchTask.execute();
					if (progressDialog != null) {
						progressDialog.setTitle(getResources().getString(
								R.string.addcity_search_dialog_title));
						progressDialog.setMessage(getResources().getString(
								R.string.addcity_serach_dialog_content));
						progressDialog.show();
					}
				} else {
					// Any other row selects the item at the same index in searchResult's items.
					returnCity((CityInfo) searchResult.getItems().get(
							position));
				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back in result mode rebuilds the two-entry menu and consumes the key; in menu mode the
		// default handling runs.
		boolean handled = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Runs on every back press, whichever mode the list is in.
			setResultsVisible(false);
			if (showingResults) {
				searchResult = null;
				listItems = new ArrayList();

				String[] listItemsArr = new String[] {
						getString(R.string.pop_location),
						getString(R.string.browse_by_loction) };
				for (int i = 0; i < listItemsArr.length; i++) {
					listItems.add(listItemsArr[i]);
				}
				showingResults = false;
				listAdapter.notifyDataSetChanged();

				handled = true;
			}

		}

		if (!handled) {
			return super.onKeyDown(keyCode, event);
		}

		return true;

	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	void setResultsVisible(boolean visible) {
		if (visible) {
			emptyLabel.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
			searchTipLabel.setVisibility(View.VISIBLE);
			searchTip1.setVisibility(View.VISIBLE);
			searchTip2.setVisibility(View.VISIBLE);
			searchTip3.setVisibility(View.VISIBLE);
		} else {
			emptyLabel.setVisibility(View.INVISIBLE);
			dividerLine.setVisibility(View.INVISIBLE);
			searchTipLabel.setVisibility(View.INVISIBLE);
			searchTip1.setVisibility(View.INVISIBLE);
			searchTip2.setVisibility(View.INVISIBLE);
			searchTip3.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Set before the stop calls so that callbacks arriving during teardown skip their dialogs.
		destroyed = true;

		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}

		// Stops the location helper and any running search task.
		if (locationHelper != null) {
			locationHelper.stop();
		}

		if (searchTask != null) {
			searchTask.stop();
		}

		if (localeReceiver != null) {
			unregisterReceiver(localeReceiver);
			localeReceiver = null;
		}

		super.onDestroy();
	}

	/**
	 * Builds a dialog with a title and message and no dismiss listener; callers that need one set
	 * it afterwards.
	 */
	private static ProgressDialog createProgressDialog(Context context,
			String title, String text) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(text);
		dialog.setOnDismissListener(null);
		return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Both child screens use request code 0, and that code is not checked: any returned data
		// counts as a chosen city.
		if (data != null) {
			finish();
		}
	}

	/**
	 * Shows nothing once the activity is destroyed.
	 */
	static void showMessage(AddCityActivity activity, String message) {
		if (!activity.destroyed) {
			new ThemedDialogBuilder(activity).clearTitle().setMessage(message)
					.setPositiveButton(R.string.button_ok, null).show();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		// Only the search field is handled, and only for DONE or IME_NULL; other actions fall
		// through to false.
		if ((actionId == EditorInfo.IME_ACTION_DONE || (actionId == EditorInfo.IME_NULL))
				&& (v.equals(searchInput))) {
			handled = true;

			// The enter key reports IME_NULL twice per press; only every other one starts a search.
			if (actionId == EditorInfo.IME_NULL) {
				enterCount++;
				// Resets to 0 at Integer.MAX_VALUE so the increment never overflows.
				if (enterCount == Integer.MAX_VALUE) {
					enterCount = 0;
				}
			}

			// IME_ACTION_DONE does not change the count, so it starts a search only while the
			// count is odd. Starting from 0, the first IME_NULL makes 1 and searches, and the
			// second makes 2 and returns.
			if (enterCount % 2 == 0) {
				return handled;
			}

			String query = searchInput.getText().toString();
			if (query == null || query.length() == 0) {
				Toast.makeText(this, R.string.addcity_search_input_default,
						Toast.LENGTH_SHORT).show();
			} else {
				progressDialog = createProgressDialog(
						this,
						getResources().getString(
								R.string.addcity_search_dialog_title),
						getResources().getString(
								R.string.addcity_serach_dialog_content));
				if (!destroyed) {
					progressDialog.show();
				}
				setResultsVisible(false);

				hideKeyboard();
				startSearch(query);
			}
		}

		return handled;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unregisters the receiver that onPause registered.
		if (localeReceiver != null) {
			unregisterReceiver(localeReceiver);
		}
		// Hides the ad view when the package named here is installed.
		if (adView != null
				&& StarPathUtils
						.isPackageInstalled(
								"com.gau.go.launcherex.gowidget.weatherwidget",
								this)) {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause registers a new LocaleChangeReceiver.
		IntentFilter localFilter = new IntentFilter(
				Intent.ACTION_LOCALE_CHANGED);
		localeReceiver = new LocaleChangeReceiver(this);
		registerReceiver(localeReceiver, localFilter);
	}
}
