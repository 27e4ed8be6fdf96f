/*
 * Stacks the clock, a divider, the date, city, temperature and range texts, a toggle button and a
 * hidden hint into one centered vertical layout. start reads the 24-hour flag and the date pattern
 * from the host's Bundle, draws the time, and registers PanelHost so update runs again on each
 * clock broadcast. resume redraws and registers; pause and destroy release the receiver. refresh
 * shows the weather values from a Bundle, and twiceMode, playButton, hintView and blinkAnimation
 * are package-visible.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.starpath.PatternDateFormatter;

import java.util.Date;

/**
 * The lock screen's panel: clock, date, weather and the once/twice toggle.
 */
public class StarPathView extends LinearLayout implements LifecycleView {
	/**
	 * Index 0 is the label the button shows at first.
	 */
	static final String[] buttonLabels = { "Once", "Twice" };

	final Paint paint = new Paint();
	final Button playButton;
	final TextView hintView;
	final Animation blinkAnimation = new AlphaAnimation(1.0F, 0.0F);
	boolean twiceMode;

	private final TextView timeView;
	private final TextView dateView;
	private final TextView cityView;
	private final TextView temperatureView;
	private final TextView rangeView;
	private final PanelHost host = new PanelHost(this);
	private boolean time24;
	private String dateFormat;

	public StarPathView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		timeView = addText(56);
		// setWillNotDraw(false) makes sure the divider's onDraw is called. Its height of 4 is in
		// pixels.
		DividerView divider = new DividerView(this, context);
		divider.setWillNotDraw(false);
		addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 4));
		dateView = addText(18);
		cityView = addText(22);
		temperatureView = addText(36);
		rangeView = addText(16);
		playButton = new Button(context);
		playButton.setText(buttonLabels[0]);
		playButton.setOnClickListener(new ToggleClickListener(this));
		addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		hintView = addText(16);
		hintView.setText("Twice mode");
		hintView.setVisibility(View.GONE);
		// Fades from opaque to clear over 500 ms and back again, without end; it runs only once it
		// is started on a view.
		blinkAnimation.setDuration(500);
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		blinkAnimation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * Appends a white, shadowed, wrap-content TextView to the bottom of the stack. The order of
	 * the calls fixes the order on screen, and the size is in sp, as setTextSize(float) takes it.
	 */
	private TextView addText(float size) {
		TextView text = new TextView(getContext());
		text.setTextSize(size);
		text.setTextColor(Color.WHITE);
		text.setShadowLayer(3, 1, 1, Color.BLACK);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return text;
	}

	/**
	 * Shows the current time and date.
	 */
	void update() {
		Date now = new Date();
		Context context = getContext();
		// The time24 flag read in start picks the pattern.
		timeView.setText(PatternDateFormatter.format(time24 ? "kk:mm" : "h:mm", now, context));
		// The fixed pattern is used when the bundle held no date format.
		dateView.setText(PatternDateFormatter.format(dateFormat != null ? dateFormat : "EEEE, MMMM d", now, context));
	}

	@Override
	public void start(Bundle bundle) {
		// Any non-zero istime24 means 24-hour; a missing key reads as 0, which means 12-hour.
		time24 = bundle.getInt("istime24") != 0;
		dateFormat = bundle.getString("dateformat");
		// Drawing once before registering fills the view without waiting up to a minute for the
		// first tick.
		update();
		host.register();
	}

	@Override
	public void resume() {
		update();
		host.register();
	}

	@Override
	public void pause() {
		// Unregisters so that no ticks arrive while paused; resume registers again.
		host.release();
	}

	@Override
	public void monitor(Bundle bundle) {
	}

	@Override
	public void destroy() {
		host.release();
	}

	/**
	 * Shows the weather RootView hands on, in whole degrees.
	 */
	@Override
	public void refresh(Bundle bundle) {
		String unit = bundle.getString("unit");
		cityView.setText(bundle.getString("cityname"));
		// Math.round turns each float into an int: 21.5 shows as 22 and -0.5 as 0, followed by the
		// unit text as given.
		temperatureView.setText(Math.round(bundle.getFloat("curr")) + unit);
		// Shown as "low / high", each value with the unit.
		rangeView.setText(Math.round(bundle.getFloat("low")) + unit + " / " + Math.round(bundle.getFloat("high")) + unit);
	}
}
