/*
 * Groups forecast entries under a type code with a title and subtitle; the entry list is untyped
 * and created only on first request.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

import java.util.ArrayList;

public final class ForecastGroup {
	private ArrayList items;
	private int type;
	private String title;
	private String subtitle;

	public ForecastGroup(int code, String text, String desc) {
		this.type = code;
		this.title = text;
		this.subtitle = desc;
	}

	public final int getType() {
		return this.type;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getSubtitle() {
		return this.subtitle;
	}

	/**
	 * Returns the same list on every call, so callers add entries straight into it.
	 */
	public final ArrayList getItems() {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		return this.items;
	}
}
