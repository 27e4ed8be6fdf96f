/*
 * Click listener that launches the PreviewTheme activity from the guide activity. Unlike the
 * install-and-finish listeners, it does not finish the guide activity.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.content.Intent;
import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.PreviewTheme;

final class PreviewClickListener
    implements android.view.View.OnClickListener
{
    PreviewClickListener(ViewPageActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, PreviewTheme.class);
        // The preview starts in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    final ViewPageActivity activity;
}
