/*
 * Checks that the guide activity, once set up, shows a layout that includes the install view and a
 * pager with three pages. It also checks that message 4, handed straight to the activity's
 * handler, moves the pager forward by one page and wraps from the last page back to the first.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;

import com.evrotia.goscreenlock.theme.starpath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPageActivityTest {

    @Test
    public void startShowsTheLayoutWithAPageForEachPreviewAndMessage4AdvancesAndWraps() {
        ViewPageActivity activity = Robolectric.buildActivity(ViewPageActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.guide_install));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_pager);
        assertEquals(3, pager.getAdapter().getCount());

        // The flag is set before the main looper runs its queued work, and the item read after
        // that run is the baseline for the three steps that follow.
        activity.autoSwitchStopped = true;
        shadowOf(Looper.getMainLooper()).idle();
        int first = pager.getCurrentItem();
        for (int i = 1; i <= 3; i++) {
            activity.handler.handleMessage(Message.obtain(activity.handler, 4));
            // The expected page is the baseline plus the step count, modulo 3. Starting at page 2,
            // the steps give pages 0, 1 and then 2, so the third step returns to the start.
            assertEquals((first + i) % 3, pager.getCurrentItem());
        }
    }
}
