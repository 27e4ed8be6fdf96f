/*
 * Forwards a click on any dialog button to GOScreenLockInstallDialog.startInstall for the dialog
 * it was built with; the button index is ignored.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.content.DialogInterface;

final class InstallDialogClickListener implements DialogInterface.OnClickListener {
    final GOScreenLockInstallDialog dialog;

    InstallDialogClickListener(GOScreenLockInstallDialog installDialog) {
        this.dialog = installDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GOScreenLockInstallDialog.startInstall(this.dialog);
    }
}
