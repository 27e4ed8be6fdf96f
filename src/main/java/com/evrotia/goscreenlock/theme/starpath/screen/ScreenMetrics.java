package com.evrotia.goscreenlock.theme.starpath.screen;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * The screen's size, as the lock screen lays itself out.
 */
public final class ScreenMetrics {
	/**
	 * Both are zero until init runs.
	 */
	public static int screenWidth;
	public static int screenHeight;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * From KitKat the host draws the lock screen under a translucent status bar, over the whole
	 * display.
	 */
	public static boolean useDisplaySize() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static int getDisplayWidth(Context context) {
		return realMetrics(context).widthPixels;
	}

	public static int getDisplayHeight(Context context) {
		return realMetrics(context).heightPixels;
	}

	private static DisplayMetrics realMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
		return metrics;
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Zero when the platform has no such dimension.
		return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
	}
}
