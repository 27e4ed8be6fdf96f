/*
 * Receives the results of asynchronous content-provider calls made for AddCityActivity. A query
 * with token 5 checks whether the city is already stored. If the cursor has rows, a toast says so
 * and the progress dialog is dismissed. A null cursor or an exception only dismisses the dialog. A
 * finished insert carries the CityInfo as its cookie, which gives the name for the success toast
 * before the activity finishes.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.weather.model.CityInfo;

final class AddCityQueryHandler extends AsyncQueryHandler
{
	final AddCityActivity activity;

	public AddCityQueryHandler(AddCityActivity activity, ContentResolver cr)
	{
		super(cr);
		this.activity = activity;
	}

	@Override
	protected final void onQueryComplete(int token, Object cookie, Cursor cursor)
	{
		super.onQueryComplete(token, cookie, cursor);
		switch (token)
		{
			case 5:
			{
				if (cursor == null)
				{
					activity.dismissProgressDialog();
					return;
				}
				try
				{
					if (cursor.getCount() > 0)
					{
						Toast.makeText(activity, R.string.cityexists, Toast.LENGTH_SHORT).show();
						activity.dismissProgressDialog();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					activity.dismissProgressDialog();
				} finally
				{
					// The cursor is closed on every path after the null check, including after an
					// exception.
					cursor.close();
				}
				if (activity.searchInProgress)
				{
					return;
				}
				break;
			}
			// Tokens other than 5 are ignored.
			default:
			{
				return;
			}
		}
	}

	@Override
	protected final void onInsertComplete(int token, Object cookie, Uri uri)
	{
		super.onInsertComplete(token, cookie, uri);
		activity.dismissProgressDialog();
		CityInfo city = (CityInfo) cookie;
		Toast.makeText(activity,
		        activity.getString(R.string.add_city_successfully, city.getCityName()), Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
