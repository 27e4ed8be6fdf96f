/*
 * Prepares and starts installation of a locker package that is bundled in the app's assets, falls
 * back to a download, and can send users to a launcher download. startUpdate launches
 * AssetCopyTask, which rebuilds the package file in downloadDir. The field readyToInstall is a
 * handshake between startUpdate and the task's onPostExecute, so whichever of the two runs second
 * calls installApk. When joining the assets fails, the task calls downloadGoLockerApk, which hands
 * the URL and display name to GoDownloadService.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrotia.goscreenlock.theme.starpath.common.AppUtil;
import com.evrotia.goscreenlock.theme.starpath.weather.util2.DeviceUtil;

import java.io.File;

public final class ApkUpdater {
	/**
	 * Where the locker package is joined or downloaded: the app's own storage, which no other app
	 * can write to.
	 */
	public static String downloadDir(Context context) {
		return context.getDir("golocker", Context.MODE_PRIVATE) + "/";
	}

	Context context = null;

	/**
	 * The first of startUpdate and AssetCopyTask.onPostExecute to arrive sets this; the second one
	 * sees true and installs.
	 */
	public boolean readyToInstall = false;

	public ApkUpdater(Context context) {
		this.context = context;
	}

    
	public final void installApk(String path) {
		try {
			final Uri uri = Uri.fromFile(new File(path));
			final Intent installApk = new Intent(Intent.ACTION_VIEW);
			installApk.setDataAndType(uri, "application/vnd.android.package-archive");
			// Starting an activity from a context that is not an Activity requires a new task.
			if (!(context instanceof Activity)) {
				installApk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(installApk);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The process is killed right after the installer is requested, whether or not starting it
		// succeeded.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    private void startDownloadService(String url, int id) {
    	final Intent intent = new Intent();
    	intent.setClass(context, GoDownloadService.class);
    	String fileName = "GO Locker";
    	// If the resource lookup throws, the default name set just above is used.
    	try {
    		fileName = context.getResources().getString(id);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	intent.putExtra("downloadFileName", fileName);
    	intent.putExtra("downloadUrl", url);
    	context.startService(intent);
    }


	public final void startUpdate() {
		new AssetCopyTask(this).execute();
		final String golockerPackagePath = downloadDir(context) + "golocker.apk";
		final File goLockerPackageFile = new File(golockerPackagePath);
		// The task was started first; if the package file is missing, or the task has not finished
		// yet, only the flag is set and the task installs when it completes.
		final boolean needDownloadGoLockerPackage = !goLockerPackageFile.exists();
		if (needDownloadGoLockerPackage || !readyToInstall) {
			readyToInstall = true;
		} else {
			installApk(golockerPackagePath);
		}
	}

	public final void downloadGoLockerApk() {
		startDownloadService("https://files.example/golocker.apk", R.string.server_download_file_name);
	}

	public final void openLauncherDownload() {
		boolean isInChina = DeviceUtil.isInChina(context);
		if (isInChina) {
			startDownloadService("https://files.example/go_launcher_ex_521.apk", R.string.server_download_launcehr_file_name);
		} else {
			if (context != null) {
				final String themeDirectory = StarPathUtils.getThemeDirectory();
				final File file = new File(themeDirectory + "NotificationInfo.txt");
				long goLauncherNotifyTime = 0;
				if (file.exists()) {
					goLauncherNotifyTime = file.lastModified();
				}
				long currentTime = System.currentTimeMillis();
				String url;
				// Ten days is 864,000,000 ms; when the marker file is absent its time stays 0, so
				// the first URL is chosen.
				if (currentTime >= goLauncherNotifyTime + 1000L * 60 * 60 * 24 * 10) {
				    url = "market://details?id=com.gau.go.launcherex&referrer=utm_source%3DGOLockerTheme_NoticeTenDay%26utm_medium%3DHyperlink%26utm_campaign%3DGOLocker";
				} else {
				    url = "market://details?id=com.gau.go.launcherex&referrer=utm_source%3DGOLockerTheme_Notice%26utm_medium%3DHyeperlink%26utm_campaign%3DGOLocker";
				}
				AppUtil.openMarket(context.getApplicationContext(), url);
			}
		}
	}
}
