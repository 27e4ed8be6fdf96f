/*
 * Wraps a call to update() on the panel held by a PanelHost as a Runnable.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

final class HostRunnable implements Runnable {

	final PanelHost host;

	HostRunnable(PanelHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.panel.update();
	}
}
