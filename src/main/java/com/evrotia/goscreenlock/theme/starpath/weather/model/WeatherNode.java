/*
 * Node holding a list of city records with a label and checked flag; the copy constructor builds a
 * new node over the same city objects and marks it as a copy.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.model;

import java.util.ArrayList;
import java.util.Iterator;

public final class WeatherNode {
	private WeatherNode parent;
	private ArrayList items;
	private boolean checked;
	private boolean copied;
	private String label;

	public WeatherNode() {
		this.parent = null;
		this.checked = false;
		this.copied = false;
		this.label = null;
		this.items = new ArrayList();
	}

	/**
	 * Only the items come from node: each element is cast to CityInfo and added by reference, so
	 * both nodes share the same records; a null node gives an empty copy.
	 */
	public WeatherNode(WeatherNode node) {
		this.parent = null;
		this.checked = false;
		this.copied = false;
		this.label = null;
		this.items = new ArrayList();
		this.copied = true;
		if (node != null) {
			Iterator it = node.getItems().iterator();
			while (it.hasNext()) {
				this.items.add((CityInfo) it.next());
			}
		}
	}

	public final WeatherNode getParent() {
		return this.parent;
	}

	public final ArrayList getItems() {
		if (this.items == null) {
			this.items = new ArrayList();
		}
		return this.items;
	}

	public final String getLabel() {
		return this.label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final boolean isChecked() {
		return this.checked;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
	}

	public final boolean isCopied() {
		return this.copied;
	}
}
