/*
 * Handler that turns message 4, the code AutoSwitchTask sends, into a call to
 * ViewPageActivity.showNextPage and ignores every other message.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.os.Handler;
import android.os.Message;

final class PageHandler extends Handler
{
    PageHandler(ViewPageActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 4:
            ViewPageActivity.showNextPage(activity);
            break;
        }
    }

    final ViewPageActivity activity;
}
