package com.evrotia.goscreenlock.theme.starpath.crop;

/**
 * Animates a zoom over 300 ms by re-posting itself on the view's handler until the duration has
 * elapsed.
 */
final class ZoomAnimation implements Runnable
{
    ZoomAnimation( ImageViewTouchBase imageview, long l, float f, float f1, float f2, float f3)
    {
        view = imageview;
        duration = 300F;
        startTime = l;
        startScale = f;
        scaleDelta = f1;
        centerX = f2;
        centerY = f3;
    }

    public final void run()
    {
        long l = System.currentTimeMillis();
        // Elapsed milliseconds, capped at the duration so the final frame lands exactly on the end
        // scale.
        float f = Math.min(duration, l - startTime);
        // scaleDelta is per millisecond: a start of 1.0 and a delta of 0.002 reach 1.6 at 300 ms.
        float f1 = startScale + scaleDelta * f;
        view.zoomTo(f1, centerX, centerY);
        if(f < duration)
            view.handler.post(this);
    }

    final ImageViewTouchBase view;
    private final float duration;
    private final long startTime;
    private final float startScale;
    private final float scaleDelta;
    private final float centerX;
    private final float centerY;
}
