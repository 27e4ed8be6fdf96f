/*
 * Background loop that asks the guide activity to advance its pager by sending message 4 to the
 * activity's handler, which processes it on that handler's thread. It repeats until
 * autoSwitchStopped is set or the thread is interrupted.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.os.Message;

final class AutoSwitchTask
    implements Runnable
{
    AutoSwitchTask(ViewPageActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        // posts a page-switch message every 1.5 seconds until stopped or interrupted
        while(!activity.autoSwitchStopped && !Thread.currentThread().isInterrupted())
        {
            try
            {
                Message message = new Message();
                message.what = 4;
                activity.handler.sendMessage(message);
                Thread.sleep(1500L);
            }
            catch(InterruptedException e)
            {
                // Sleep clears the interrupt flag when it throws; setting it again lets the loop
                // condition see it and exit.
                Thread.currentThread().interrupt();
            }
        }
    }

    final ViewPageActivity activity;
}
