/*
 * Starts an animated zoom to 2.5 around the point (10, 20) and idles the main looper so the posted
 * animation steps run. It then expects the final scale to equal the target within 0.0001.
 */
package com.evrotia.goscreenlock.theme.starpath.crop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewTouchBaseTest {

    @Test
    public void zoomAnimationEndsAtTheTargetScale() {
        ImageViewTouchBase view = new ImageViewTouchBase(RuntimeEnvironment.getApplication());
        view.zoomToAnimated(2.5F, 10, 20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2.5F, view.getScale(), 0.0001F);
    }
}
