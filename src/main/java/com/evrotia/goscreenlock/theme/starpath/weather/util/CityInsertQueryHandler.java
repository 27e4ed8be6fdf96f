/*
 * Async content-provider callbacks for adding a city from the popular-city screen. A query with
 * token 1 checks whether the city is already stored. A non-empty result shows a "city exists"
 * toast and ends the add flow. A failing cursor read or a null cursor also ends the flow, while an
 * empty result leaves it running. A finished insert ends the flow, announces the new city, sets
 * the result and closes the activity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class CityInsertQueryHandler extends AsyncQueryHandler {
    final PopularcityActivity activity;

    public CityInsertQueryHandler(PopularcityActivity popularcityActivity, ContentResolver cr) {
        super(cr);
        activity = popularcityActivity;
    }

    @Override
    protected final void onQueryComplete(int token, Object cookie, Cursor cursor) {
        super.onQueryComplete(token, cookie, cursor);
        switch (token) {
            case 1:
                if (cursor != null) {
                    try {
                        if (cursor.getCount() > 0) {
                            Toast.makeText(activity, R.string.cityexists,
                                    Toast.LENGTH_SHORT).show();
                            PopularcityActivity.onAddCityFinished(activity);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PopularcityActivity.onAddCityFinished(activity);
                    } finally {
                        // Closes the cursor on every path through the try, including after the
                        // toast or a caught exception.
                        cursor.close();
                    }

                    if (activity.pending) {
                    }
                } else {
                    PopularcityActivity.onAddCityFinished(activity);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected final void onInsertComplete(int token, Object cookie, Uri uri) {
        super.onInsertComplete(token, cookie, uri);
        PopularcityActivity.onAddCityFinished(activity);
        // The cookie passed with the insert must be the CityInfo that was added, since its name
        // fills the success message.
        CityInfo city = (CityInfo) cookie;
        String text = activity.getString(R.string.add_city_successfully, city.getCityName());
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
        // setResult runs before finish() so that the result code 0 and the empty intent are
        // delivered with the closing activity.
        activity.setResult(0, new Intent());
        activity.finish();
    }
}
