/*
 * Lets a child view receive the lifecycle calls, status bundles and weather bundles that RootView
 * relays to every child implementing it.
 */
package com.evrotia.goscreenlock.theme.starpath.view;

import android.os.Bundle;

public interface LifecycleView {

    public abstract void resume();

    public abstract void start(Bundle bundle);

    public abstract void pause();

    public abstract void monitor(Bundle bundle);

    public abstract void destroy();

    public abstract void refresh(Bundle bundle);
}
