package com.evrotia.goscreenlock.theme.starpath.guide;

import android.content.Intent;
import android.view.View;

import com.evrotia.goscreenlock.theme.starpath.PreviewTheme;

/**
 * Starts the theme preview.
 */
final class PreviewClickListener
    implements android.view.View.OnClickListener
{
    PreviewClickListener( ViewPageActivity viewpageactivity)
    {
        activity = viewpageactivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, PreviewTheme.class);
        // FLAG_ACTIVITY_NEW_TASK, so the preview starts in a new task.
        intent.setFlags(0x10000000);
        activity.startActivity(intent);
    }

    final ViewPageActivity activity;
}
