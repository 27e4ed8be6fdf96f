/*
 * Forecast section with a code, title, subtitle and visibility flag, holding separate hourly and
 * daily entry lists.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

import java.util.ArrayList;

public final class ForecastSummary {
	private ArrayList hourlyItems;
	private ArrayList dailyItems;
	private int code;
	private String title;
	private String subtitle;
	/**
	 * No constructor sets it, so isVisible reports false until setVisible(true) is called.
	 */
	private boolean visible;

	public final boolean isVisible() {
		return this.visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public ForecastSummary(int code, String text, String desc) {
		this.code = code;
		this.title = text;
		this.subtitle = desc;
	}

	public final int getCode() {
		return this.code;
	}

	public final String getTitle() {
		return this.title;
	}

	/**
	 * Both list getters create their list on first call and then return that same instance, so
	 * entries callers add persist.
	 */
	public final ArrayList getHourlyItems() {
		if (this.hourlyItems == null) {
			this.hourlyItems = new ArrayList();
		}
		return this.hourlyItems;
	}

	public final ArrayList getDailyItems() {
		if (this.dailyItems == null) {
			this.dailyItems = new ArrayList();
		}
		return this.dailyItems;
	}
}
