/*
 * Turns each preview bitmap from StarPathUtils into an image page and shows the pages in a
 * ViewPager. The pager's scroller is swapped for a FixedDurationScroller through reflection. The
 * buttons start the preview and install flows; an intent extra can open the launcher download at
 * once, and StarPathUtils may schedule a first notification broadcast a day later. A thread
 * running AutoSwitchTask is started last. onDestroy raises the volatile autoSwitchStopped flag,
 * and showNextPage is the step that wraps from the last page back to the first.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.starpath.ApkUpdater;
import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The launcher screen: the theme's preview pages, switching by themselves, with buttons to preview
 * the theme and to install the locker app.
 */
public class ViewPageActivity extends Activity {
	/**
	 * How long after the first start the first launcher notification is due: a day.
	 */
	static final long FIRST_NOTIFICATION_DELAY = 24L * 60 * 60 * 1000;

	final PageHandler handler = new PageHandler(this);
	/**
	 * Volatile, so a write on the main thread is seen by other threads without locking.
	 */
	volatile boolean autoSwitchStopped;
	ViewPager pager;
	private final ArrayList<ImageView> pages = new ArrayList<ImageView>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide_layout);
		// loadPreviewBitmaps returns untyped elements, so each one is cast to Bitmap.
		for (Object bitmap : StarPathUtils.loadPreviewBitmaps(this)) {
			ImageView page = new ImageView(this);
			page.setImageBitmap((Bitmap) bitmap);
			pages.add(page);
		}
		pager = (ViewPager) findViewById(R.id.guide_pager);
		pager.setAdapter(new ViewPageAdapter(pages));
		// mScroller is a private field of ViewPager, and replacing it changes how long page moves
		// take. If the field is missing or can't be set, the exception is logged and the default
		// scroller stays.
		try {
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			scroller.set(pager, new FixedDurationScroller(this, new DecelerateInterpolator()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.guide_preview).setOnClickListener(new PreviewClickListener(this));
		findViewById(R.id.guide_install).setOnClickListener(new InstallButtonClickListener(this));
		findViewById(R.id.guide_banner).setOnClickListener(new InstallBannerClickListener(this));
		findViewById(R.id.guide_install_close).setOnClickListener(new InstallAndCloseListener(this));
		// Only the value 1 opens the launcher download right away; a missing extra reads as 0.
		if (getIntent().getIntExtra("type_download_launcher", 0) == 1) {
			new ApkUpdater(this).openLauncherDownload();
		}
		if (StarPathUtils.shouldNotify(this)) {
			StarPathUtils.scheduleBroadcast(this, FIRST_NOTIFICATION_DELAY, ".action.launcher_ad_first");
		}
		new Thread(new AutoSwitchTask(this)).start();
	}

	@Override
	protected void onDestroy() {
		// Raised before super.onDestroy, so the auto-switch thread can see the stop request.
		autoSwitchStopped = true;
		super.onDestroy();
	}

	/**
	 * Moves to the next page, back to the first after the last.
	 */
	static void showNextPage(ViewPageActivity activity) {
		// Wraps with modulo: with 3 pages, item 2 goes to (2 + 1) % 3 = 0. The count check avoids
		// a division by zero when no bitmaps loaded. setCurrentItem touches a view, so this must
		// run on the main thread.
		int count = activity.pages.size();
		if (count > 0) {
			activity.pager.setCurrentItem((activity.pager.getCurrentItem() + 1) % count, true);
		}
	}
}
