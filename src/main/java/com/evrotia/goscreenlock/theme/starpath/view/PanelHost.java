/*
 * Ties a StarPathView to the system clock broadcasts. register listens for the minute tick, time
 * changes and time-zone changes; each broadcast posts a HostRunnable to the handler of the thread
 * that built this host. The registered flag makes register and release idempotent, so repeated
 * calls neither register twice nor unregister a receiver that isn't registered, which would throw.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Runs the panel's update() on each minute's tick, and when the time or zone changes, while
 * registered.
 */
final class PanelHost extends BroadcastReceiver {

	final StarPathView panel;
	private final Handler handler = new Handler();
	private boolean registered;

	PanelHost(StarPathView panel) {
		this.panel = panel;
	}

	void register() {
		if (!registered) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			panel.getContext().registerReceiver(this, filter);
			registered = true;
		}
	}

	void release() {
		if (registered) {
			panel.getContext().unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast queues one HostRunnable; several quick broadcasts queue several.
		handler.post(new HostRunnable(this));
	}
}
