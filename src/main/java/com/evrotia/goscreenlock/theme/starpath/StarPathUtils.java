/*
 * Helpers shared by the theme for app and launcher detection, a marker file under external
 * storage, notifications, alarms, a raw uid resource and preview images. shouldNotify combines
 * several of them: it is true only when external storage is mounted, neither the locker nor the
 * launcher is found, and the NotificationInfo.txt marker written by writeNotificationInfo does not
 * exist yet. ApkUpdater.openLauncherDownload reads the modification time of the same marker.
 * loadPreviewBitmaps takes preview image names from assets or a string array and decodes each one,
 * trying several locations per name.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.evrotia.goscreenlock.theme.starpath.guide.ViewPageActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class StarPathUtils {
	/**
	 * Puts the component into the disabled state; DONT_KILL_APP keeps the owning app's process
	 * running.
	 */
	public static void setComponentEnabled(Context context, String packageName, String className) {
		ComponentName componentName = new ComponentName(packageName, className);
		PackageManager pm = context.getPackageManager();
		pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	}

	public static String readUid(final Context context) {
		final Resources resources = context.getResources();
		final int resourceId = R.raw.uid;
			
		final InputStream inputStream = resources.openRawResource(resourceId);
    		// A single read of at most 64 bytes is taken, so longer content is cut; surrounding
    		// whitespace is then trimmed.
    		byte[] temp = new byte[64];
    		String uid = null;
		try {
    			final int len = inputStream.read(temp);
			byte[] result = new byte[len];
			for (int i=0; i<len; i++) {
				result[i] = temp[i];
			}
			uid = new String(result);
        		uid = uid.trim();	
		} catch (IOException e) {
			e.printStackTrace();
			// On a read error the fixed fallback value is returned instead of the resource
			// content.
			return "200";
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return uid;
	}

	public static void sendNotification(Context context, CharSequence title, int id) {
		try {
			final Intent intent = new Intent(context, ViewPageActivity.class);
			// Tapping opens ViewPageActivity with this extra; NEW_TASK allows starting from a
			// context that is not an Activity, and CLEAR_TOP clears activities above an existing
			// instance.
			intent.putExtra("type_download_launcher", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			Log.d("devlog",	"sendNotification start");
			final PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
			final Notification notification = new Notification(R.drawable.icon, title, System.currentTimeMillis());
			notification.setLatestEventInfo(context, context.getResources().getString(R.string.app_name),
				context.getResources().getString(R.string.notification_content), contentIntent);
			notification.flags |= Notification.FLAG_AUTO_CANCEL;

			final NotificationManager manager = (NotificationManager) context
						.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posting again with the same id replaces the earlier notification instead of adding a
			// second one.
			manager.notify(id, notification);
			Log.d("devlog",	"sendNotification end");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getThemeDirectory() {
		String strThemeSDPath = null;
		// Returns null when external storage is not mounted, so callers must check, as
		// shouldNotify does.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			strThemeSDPath = Environment.getExternalStorageDirectory().getPath()
					+ "/GOLockerTheme/";
		}
		return strThemeSDPath;
	}
   	
   public static void scheduleBroadcast(Context context, long millis, String action) {
   	try {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// For millis 3,600,000 the alarm fires one hour from now, and RTC_WAKEUP wakes the device
		// if needed.
		long nextTime = System.currentTimeMillis() + millis;
		Log.d("devlog", "action : " + context.getApplicationInfo().packageName + action);
		// The broadcast action is the package name followed by the given suffix, so each package
		// gets its own action.
		Intent taskIntent = new Intent(context.getApplicationInfo().packageName + action);
		// With the same action and request code 1 the same PendingIntent is matched, so a new
		// alarm replaces the pending one instead of adding another.
		PendingIntent sender = PendingIntent.getBroadcast(context.getApplicationContext(), 1, taskIntent, 0);
		alarmManager.set(AlarmManager.RTC_WAKEUP, nextTime, sender);
	} catch (Exception e) {
		e.printStackTrace();
	}
	Log.d("devlog", "scheduleNext end");
   }
	
    public static boolean writeNotificationInfo(String path, Context context) {
   	boolean result = true;
   	final File file = new File(path);
   	if (!file.exists()) {
   		file.mkdirs();
   	}
   	// The content is the package name; shouldNotify tests only the file's existence and
   	// openLauncherDownload only its modification time.
   	final File infoFile = new File(path, "NotificationInfo.txt");
   	try {
		FileOutputStream outputStream = new FileOutputStream(infoFile);

		Log.d("devlog", "LauncherReceiver: " + context.getApplicationInfo().packageName);
		byte[] info = context.getApplicationInfo().packageName.getBytes();
		outputStream.write(info);
		outputStream.close();
	} catch (FileNotFoundException e) {
		e.printStackTrace();
		result = false;
	} catch (IOException e) {
		e.printStackTrace();
		result = false;
	}
	return result;
    }

    public static boolean isGoLockerPresent(Context context) {
   	boolean result = false;
   	// Counts as present if any activity handles this action in the default category, or if either
   	// of the two packages below is installed.
   	final String GOLOCKER_PATH = "com.evrotia.goscreenlock.theme.filter";
   	final PackageManager pm = context.getPackageManager();
   	final Intent goLockerIntent = new Intent(GOLOCKER_PATH);
   	goLockerIntent.addCategory(Intent.CATEGORY_DEFAULT);
   	final List<ResolveInfo> goLockerInfos = pm.queryIntentActivities(goLockerIntent, 0);
   	if (goLockerInfos.size() > 0) {
   		result = true;
   	}
   	return result || isPackageInstalled("com.evrotia.goscreenlock", context)
   			|| isPackageInstalled("com.gau.go.launker", context);
    }
   
    public static boolean isPackageInstalled(String packageName, Context context) {
   	boolean isInstalled = false;
	try {
	   // createPackageContext throws NameNotFoundException for a missing package, and that
	   // exception is the only signal used.
	   context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
	   isInstalled = true;
	} catch(PackageManager.NameNotFoundException e) {
		// not installed
	}
	return isInstalled;
    }
	
	
    public static boolean isGoLauncherInstalled(Context context) {
	final Intent intent = new Intent("com.gau.go.launcherex.MAIN");
	intent.addCategory(Intent.CATEGORY_DEFAULT);
	// Falls back to home-screen activities when the launcher's own action resolves to nothing.
	boolean isResolvePackage = hasActivityFor(context, intent);
	if (!isResolvePackage) {
		isResolvePackage = isLauncherPackage(context, "com.gau.go.launcherex");
	}
	return isResolvePackage;
    }
	
    private static boolean isLauncherPackage(Context context, String pkg) {
	final PackageManager pm = context.getPackageManager();
	final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
	homeIntent.addCategory(Intent.CATEGORY_HOME);
	homeIntent.addCategory(Intent.CATEGORY_DEFAULT);

	final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(homeIntent, 0);
	final int size = resolveInfos.size();
	for (int i = 0; i < size; i++) {
		final ResolveInfo resolveInfo = resolveInfos.get(i);
		if (resolveInfo != null && resolveInfo.activityInfo != null && 
		    resolveInfo.activityInfo.packageName != null) {
		    // This is a substring test, so any package whose name contains pkg, such as one with
		    // an added suffix, also counts.
		    if (resolveInfo.activityInfo.packageName.contains(pkg)) {
		    	return true;
		    }
		}
	}
	return false;
    }
	
    private static boolean hasActivityFor(Context context, Intent intent) {
	final PackageManager pm = context.getPackageManager();
	final List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
	if (list.size() > 0) {
		for (int i = 0; i < list.size(); i++) {
			final ResolveInfo info = list.get(i);
			// Returns true as soon as one resolved entry names a package.
			if (info != null && info.activityInfo != null && 
				info.activityInfo.packageName != null){
				return true;
			}
		}
	}
	return false;
    }
	
    public static boolean shouldNotify(Context context) {
	boolean shouldNotify = false;
	final String path = getThemeDirectory();
	Log.d("devlog", "path : " + path);
	if (path != null) {
	    shouldNotify = !isGoLockerPresent(context) && !isGoLauncherInstalled(context) && 
	    					!(new File(path+"NotificationInfo.txt").exists());
	}
	return shouldNotify;
    }
	
    private static ArrayList listPreviewAssets(Context context) {
    	String[] images = null;
    	try {
    		// Names under the "preview" asset folder are tried first; only when that list is empty
    		// or fails is the detail_preview string array, found by name, used.
    		images = context.getAssets().list("preview");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (images == null || images.length == 0) {
			try {
				int rid = getResourceId(context, "array", "detail_preview");
				final Resources res = context.getResources();
				images = res.getStringArray(rid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		ArrayList<String> result = new ArrayList<String>();
		if (images != null && images.length > 0) {
    		for (int i = 0; i < images.length; i++) {
    			// Only names containing "preview" are kept, whichever source supplied them.
    			if (images[i].contains("preview")) {
					result.add(images[i]);
				}
    		}
			return result;
    	}    	
    	return result;
   	}

	private static int getResourceId(final Context context, final String type,
            final String name) {
    	// getIdentifier returns 0 when nothing matches, and 0 is also returned if the lookup
    	// throws.
    	int id = 0;
    	try {
	    	id = context.getResources().getIdentifier(context.getPackageName()
                	+ ":" + type + "/" + name, null, null);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return id;
    }
    
    private static InputStream openRawResource(final Context context, final int id) {
		InputStream is = null;
		try {
		 	final Resources resources = context.getResources();
		 	is = resources.openRawResource(id);
		} catch (Exception e) {
		 	e.printStackTrace();
		}
    	return is;
    }

    private static Bitmap loadPreviewBitmap(Context context, String name) {
       	InputStream is = null;
        Bitmap b = null;

        // Three sources are tried in turn: assets/preview/<name>, then the asset root, then a raw
        // resource of that name.
        try {
			is = context.getAssets().open("preview/" + name);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	if (is == null) {
    		try {
				is = context.getAssets().open(name);
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}

    	if (is == null) {
    		is = openRawResource(context, getResourceId(context, "raw", name));
    	}

		try {
			final BitmapFactory.Options opt = new BitmapFactory.Options();
			// The first pass reads only the image bounds into opt; the second decodes the pixels
			// with the same options.
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(is, null, opt);
			// the bounds pass read the stream; decode the image from its start
			is.reset();
			opt.inJustDecodeBounds = false;			
		    b = BitmapFactory.decodeStream(is, null, opt);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

    	return b;
    }

    public static ArrayList loadPreviewBitmaps(Context context) {
    	final ArrayList<Bitmap> result = new ArrayList<Bitmap>();
    	final ArrayList assets = listPreviewAssets(context);    	

		if (assets != null && assets.size() > 0) {
			for (int i = 0; i < assets.size(); i++) {
				final Bitmap b = loadPreviewBitmap(context, (String) assets.get(i));
				// Names that fail to decode are skipped, so the result can be shorter than the
				// name list.
				if (b != null) {
					result.add(b);
				}
			}
			return result;
		}
    	return result;
    }
}
