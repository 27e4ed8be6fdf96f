/*
 * Runnable that animates a zoom over 300 ms by reposting itself to the view's handler. Each frame
 * it sets the scale through zoomTo about a fixed centre, and it stops once the duration has
 * elapsed.
 */
package com.evrotia.goscreenlock.theme.starpath.crop;

final class ZoomAnimation implements Runnable
{
    ZoomAnimation(ImageViewTouchBase view, long startTime, float startScale, float scaleDelta, float centerX, float centerY)
    {
        this.view = view;
        duration = 300F;
        this.startTime = startTime;
        this.startScale = startScale;
        this.scaleDelta = scaleDelta;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public final void run()
    {
        long now = System.currentTimeMillis();
        float elapsed = Math.min(duration, now - startTime);
        // scaleDelta is a per-millisecond rate: e.g. start 1.0 with delta 0.002 reaches 1.6 at 300
        // ms.
        float scale = startScale + scaleDelta * elapsed;
        view.zoomTo(scale, centerX, centerY);
        // The last frame runs with elapsed clamped to duration, so it lands exactly on the end
        // scale and does not repost.
        if(elapsed < duration)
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
