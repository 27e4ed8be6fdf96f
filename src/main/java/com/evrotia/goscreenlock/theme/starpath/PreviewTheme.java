/*
 * Previews the lock screen by making a RootView this activity's whole content and passing each
 * lifecycle step on to it. onStart hands the view an empty Bundle, with no settings in it. Pause,
 * stop and destroy are forwarded before the superclass call; create and resume are forwarded after
 * it.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.Activity;
import android.os.Bundle;

import com.evrotia.goscreenlock.theme.starpath.view.RootView;

/**
 * Shows the lock screen as the locker app would host it.
 */
public class PreviewTheme extends Activity {
	private RootView rootView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = new RootView(this);
		setContentView(rootView);
		rootView.onStart(new Bundle());
	}

	@Override
	protected void onResume() {
		super.onResume();
		rootView.onResume();
	}

	@Override
	protected void onPause() {
		rootView.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		rootView.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		rootView.onDestroy();
		super.onDestroy();
	}
}
