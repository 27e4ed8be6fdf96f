/*
 * Scroller that replaces any requested scroll duration with a fixed 200 ms, so scrolls started
 * through either startScroll overload take the same time.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller
{

    public FixedDurationScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
        duration = 200;
    }

    /**
     * The caller's duration argument is discarded in favour of the fixed value.
     */
    public final void startScroll(int startX, int startY, int dx, int dy, int ignoredDuration)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public final void startScroll(int startX, int startY, int dx, int dy)
    {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    private int duration;
}
