/*
 * Hosts an install prompt as an activity of its own, so it can be opened from any context, a
 * service included. show starts the activity; onCreate builds a KeyDismissDialog whose OK button
 * goes through InstallDialogClickListener and whose Cancel button has no listener. Each dismissal
 * of the dialog finishes the activity, so the activity does not outlive its dialog.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * Asks to install the locker app that this theme needs; OK starts the install.
 */
public class GOScreenLockInstallDialog extends Activity implements DialogInterface.OnDismissListener {

	public static void show(Context context) {
		Intent intent = new Intent(context, GOScreenLockInstallDialog.class);
		// Starting an activity from a context that is not an activity needs
		// FLAG_ACTIVITY_NEW_TASK, or the platform throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Starts an ApkUpdater update with the dialog activity as its context.
	 */
	static void startInstall(GOScreenLockInstallDialog dialog) {
		new ApkUpdater(dialog).startUpdate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KeyDismissDialog dialog = new KeyDismissDialog(this, this);
		dialog.setTitle(R.string.app_name);
		dialog.setMessage(getString(R.string.install_dialog_message));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.button_ok),
				new InstallDialogClickListener(this));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
				(DialogInterface.OnClickListener) null);
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Ties the activity's life to the dialog: OK, Cancel or any other dismissal closes both.
		finish();
	}
}
