/*
 * Click handler for the themed dialog's neutral button. It forwards the click as BUTTON_NEUTRAL to
 * the builder's neutralListener when one is set, and then always dismisses the dialog.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class NeutralButtonClickListener implements View.OnClickListener {
    private final CustomDialog dialog;
    final ThemedDialogBuilder dialogBuilder;

    NeutralButtonClickListener(
            ThemedDialogBuilder dialogBuilder1, CustomDialog dialog1) {
        super();
        dialogBuilder = dialogBuilder1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set on the builder after show() is still
        // used. Dismissal waits until it returns.
        if (dialogBuilder.neutralListener != null) {
            dialogBuilder.neutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
        }
        dialog.dismiss();
    }
}
