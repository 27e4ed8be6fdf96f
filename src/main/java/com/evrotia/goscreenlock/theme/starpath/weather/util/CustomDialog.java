package com.evrotia.goscreenlock.theme.starpath.weather.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The dialog ThemedDialogBuilder fills; its layout draws its own title.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context);
		// Requested in the constructor so it comes before setContentView, which Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
