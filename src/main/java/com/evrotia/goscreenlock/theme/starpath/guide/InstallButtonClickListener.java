/*
 * Click listener that shows the install dialog for the guide activity and leaves the activity
 * open, unlike the listeners that also finish it.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.GOScreenLockInstallDialog;

final class InstallButtonClickListener
    implements android.view.View.OnClickListener
{
    InstallButtonClickListener(ViewPageActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        GOScreenLockInstallDialog.show(activity);
    }

    final ViewPageActivity activity;
}
