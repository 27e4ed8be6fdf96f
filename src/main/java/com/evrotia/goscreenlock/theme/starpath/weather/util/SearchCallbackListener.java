package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.bean.CitySearchResult;
import com.evrotia.goscreenlock.theme.starpath.weather.search.SearchCallback;

/**
 * Turns search callbacks into messageHandler codes: 1 is a server error, 2 carries a result, 3
 * means empty, 4 means no network.
 */
final class SearchCallbackListener implements SearchCallback
{
	final AddCityActivity activity;

	SearchCallbackListener(AddCityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onSearchResult(CitySearchResult result)
	{
		// A result with no items goes to the same code as onEmptyResult, so the handler sees one
		// kind of empty case.
		if (!result.getItems().isEmpty())
		{
			Message msg = new Message();
			msg.what = 2;
			msg.obj = result;
			activity.messageHandler.sendMessage(msg);
		} else
		{
			activity.messageHandler.sendEmptyMessage(3);
		}
	}

	@Override
	public final void onNoNetwork()
	{
		activity.messageHandler.sendEmptyMessage(4);
	}

	@Override
	public final void onServerError()
	{
		activity.messageHandler.sendEmptyMessage(1);
	}

	@Override
	public final void onEmptyResult()
	{
		activity.messageHandler.sendEmptyMessage(3);
	}
}
