/*
 * Rebuilds golocker.apk in ApkUpdater.downloadDir off the UI thread by concatenating, in array
 * order, the asset files named by R.array.package_files. onPreExecute removes any earlier copy
 * before the background work starts, and doInBackground returns a Boolean. onPostExecute passes
 * that result to the owning ApkUpdater: on success it installs or sets readyToInstall, depending
 * on which side of the handshake it is, and on failure it starts the network download instead.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

final class AssetCopyTask extends AsyncTask {
    final ApkUpdater owner;

    AssetCopyTask(ApkUpdater apkUpdater) {
        this.owner = apkUpdater;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // This runs on the calling thread during execute(), so the old file is already gone when
        // startUpdate checks for it.
        File file = new File(ApkUpdater.downloadDir(owner.context) + "golocker.apk");
        if (file.exists()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        Log.d("DownLoadGLManager", "doInBackground");
        // The array lists the asset names of the package parts in the order they are joined.
        String[] stringArray = owner.context.getApplicationContext().getResources()
                .getStringArray(R.array.package_files);
        return copyAssets(owner.context.getApplicationContext().getAssets(), ApkUpdater.downloadDir(owner.context),
                "golocker.apk", stringArray);
    }

    // Concatenates the listed assets into a single file; deletes it again on failure.
    private static boolean copyAssets(AssetManager assetManager, String dirPath, String fileName,
            String[] assetNames) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            try {
                dir.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        File targetFile = new File(dirPath + fileName);
        if (targetFile.exists()) {
            try {
                targetFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        FileOutputStream fileOutputStream;
        try {
            targetFile.createNewFile();
            fileOutputStream = new FileOutputStream(targetFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // One 8 KB buffer is reused for every asset, and each write copies only the bytes the last
        // read filled.
        byte[] buffer = new byte[8192];
        boolean success = true;
        // The loop stops at the first asset that fails to open or read; an empty name list gives
        // an empty file and true.
        for (int i = 0; i < assetNames.length && success; i++) {
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open(assetNames[i]);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                success = false;
            } finally {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            try {
                targetFile.delete();
                return success;
            } catch (Exception e) {
                e.printStackTrace();
                return success;
            }
        }
        // The installer reads the package from this app's storage.
        targetFile.setReadable(true, false);
        return success;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // The cast holds because doInBackground returns the Boolean from copyAssets.
        Boolean result = (Boolean) obj;
        super.onPostExecute(result);
        Log.d("DownLoadGLManager", "pnPost:" + result);
        // A successful copy installs at once if startUpdate already set readyToInstall; otherwise
        // it sets the flag so startUpdate's next call installs.
        if (result.booleanValue()) {
            if (owner.readyToInstall) {
                owner.installApk(ApkUpdater.downloadDir(owner.context) + "golocker.apk");
            } else {
                owner.readyToInstall = true;
            }
        } else {
            owner.downloadGoLockerApk();
        }
    }
}
