/*
 * Alert dialog that finishes its owning GOScreenLockInstallDialog on any key press, after normal
 * key handling has run; that handling's result is still returned.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;

final class KeyDismissDialog extends AlertDialog {
    final GOScreenLockInstallDialog dialog;

    public KeyDismissDialog(GOScreenLockInstallDialog installDialog, Context context) {
        super(context);
        this.dialog = installDialog;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean onKeyDown = super.onKeyDown(keyCode, keyEvent);
        this.dialog.finish();
        return onKeyDown;
    }
}
