/*
 * Click listener that shows the install dialog for the guide activity and then finishes that
 * activity.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.GOScreenLockInstallDialog;

final class InstallAndFinishListener
    implements android.view.View.OnClickListener
{
    InstallAndFinishListener(ViewPageActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        GOScreenLockInstallDialog.show(activity);
        activity.finish();
    }

    final ViewPageActivity activity;
}
