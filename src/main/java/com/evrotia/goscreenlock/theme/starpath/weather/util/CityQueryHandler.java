/*
 * Receives asynchronous content-provider results for the city activity. A query with token 1
 * checks whether a city already exists. A matching row toasts and resets the input, and a null
 * cursor or a read error also resets it. A finished insert resets the input, toasts the added
 * city's name and closes the activity.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class CityQueryHandler extends AsyncQueryHandler {
	final AddChinaCityActivity activity;

	public CityQueryHandler(final AddChinaCityActivity activity, final ContentResolver cr) {
		super(cr);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(final int token, final Object cookie, final Cursor cursor) {
		super.onQueryComplete(token, cookie, cursor);

		switch (token) {
			case 1:
				if (cursor != null) {
					try {
						if (cursor.getCount() > 0) {
							Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
							activity.resetInput();
						}
					} catch (final Exception ex) {
						ex.printStackTrace();
						activity.resetInput();
					} finally {
						cursor.close();
					}

					if (activity.pendingSearch) {
					}
				} else {
					activity.resetInput();
				}
				break;
		}
	}

	@Override
	protected final void onInsertComplete(final int token, final Object cookie, final Uri uri) {
		super.onInsertComplete(token, cookie, uri);

		activity.resetInput();
		// The cookie is cast to CityInfo, so it must be the city passed when the insert was
		// started.
		CityInfo city = (CityInfo) cookie;
		Toast.makeText(activity, activity.getString(R.string.add_city_successfully, city.getCityName()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
