/*
 * Click handler for the themed dialog's negative button. It forwards the click as BUTTON_NEGATIVE
 * to the builder's negativeListener when one is set, and then always dismisses the dialog.
 */
package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.content.DialogInterface;
import android.view.View;

final class NegativeButtonClickListener implements View.OnClickListener {
    final ThemedDialogBuilder dialogBuilder;
    private final CustomDialog dialog;

    NegativeButtonClickListener(
            ThemedDialogBuilder dialogBuilder1, CustomDialog dialog1) {
        super();
        dialogBuilder = dialogBuilder1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set on the builder after show() is still
        // used. Dismissal waits until it returns.
        if (dialogBuilder.negativeListener != null) {
            dialogBuilder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
