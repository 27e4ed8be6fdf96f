package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.evrotia.goscreenlock.theme.starpath.weather.search.SearchCallback;
import com.evrotia.goscreenlock.theme.starpath.weather.model.WeatherNode;

final class SearchCallbackListener implements SearchCallback
{
	final Activity activity;

	SearchCallbackListener(Activity activity)
	{
		this.activity = activity;
	}

	// AddCityActivity and AddChinaCityActivity both name their search handler messageHandler.
	private Handler messageHandler()
	{
		// Any activity that is not an AddCityActivity is cast to AddChinaCityActivity, so any
		// other Activity type throws ClassCastException on the first callback.
		return activity instanceof AddCityActivity ? ((AddCityActivity) activity).messageHandler
				: ((AddChinaCityActivity) activity).messageHandler;
	}

	@Override
	public final void onSearchResult(WeatherNode result)
	{
		if (!result.getItems().isEmpty())
		{
			Message msg = new Message();
			msg.what = 2;
			msg.obj = result;
			messageHandler().sendMessage(msg);
		} else
		{
			messageHandler().sendEmptyMessage(3);
		}
	}

	@Override
	public final void onNoNetwork()
	{
		messageHandler().sendEmptyMessage(4);
	}

	@Override
	public final void onServerError()
	{
		messageHandler().sendEmptyMessage(1);
	}

	@Override
	public final void onEmptyResult()
	{
		messageHandler().sendEmptyMessage(3);
	}
}
