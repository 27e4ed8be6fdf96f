/*
 * Flips the panel's twice mode on each click, relabels its play button from the two-entry label
 * array, shows and blinks the hint view only while the mode is on, then redraws the panel.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.view.View;

final class ToggleClickListener implements android.view.View.OnClickListener {

	final StarPathView panel;

	ToggleClickListener(StarPathView panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		panel.twiceMode = !panel.twiceMode;
		panel.playButton.setText(StarPathView.buttonLabels[panel.twiceMode
				? 1
				: 0]);
		if (panel.twiceMode) {
			panel.hintView.setVisibility(View.VISIBLE);
			panel.hintView.startAnimation(panel.blinkAnimation);
		} else {
			panel.hintView.setVisibility(View.GONE);
			panel.hintView.clearAnimation();
		}
		panel.invalidate();
	}
}
