/*
 * Downloads one file at a time into ApkUpdater.downloadDir, from a URL given in the start intent.
 * onStartCommand records the target in a DownloadTaskInfo, posts an ongoing notification keyed by
 * the start id, sets the downloading flag and hands the copy to a worker thread. That thread sends
 * its outcome to DownloadResultHandler as message 0 for success or 1 for failure, with the task
 * attached. finishTask must clear the downloading flag once a download ends, or every later start
 * is ignored.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file into ApkUpdater.downloadDir on a worker thread with an ongoing notification;
 * DownloadResultHandler then reports the end.
 */
public class GoDownloadService extends Service {
    NotificationManager notificationManager;
    private DownloadResultHandler resultHandler;
    /**
     * True while a download runs; a second start meanwhile is ignored.
     */
    private boolean downloading;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        resultHandler = new DownloadResultHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second request while one runs is dropped, not queued, so only one download proceeds at
        // a time.
        if (intent == null || downloading) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("downloadUrl");
        final DownloadTaskInfo task = new DownloadTaskInfo();
        task.fileName = intent.getStringExtra("downloadFileName");
        task.notificationId = startId;
        // The file name is the part of the URL after its last '/': for …/files/theme.apk it is
        // theme.apk.
        task.file = new File(ApkUpdater.downloadDir(this), url.substring(url.lastIndexOf('/') + 1));
        // Builds a copy of the start intent with the start id as request code, so each task gets
        // its own PendingIntent. Firing it starts this service again with the same extras.
        task.pendingIntent = PendingIntent.getService(this, startId, new Intent(intent), 0);
        Notification notification = new Notification(R.drawable.icon, task.fileName, System.currentTimeMillis());
        notification.setLatestEventInfo(this, task.fileName, getString(R.string.server_downloading), null);
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(task.notificationId, notification);
        // Set only after the notification is up; finishTask clears it again.
        downloading = true;
        new Thread() {
            @Override
            public void run() {
                // what is 0 on success and 1 on failure. The task rides along as obj, so the
                // handler has the notification id, the file and the retry intent.
                resultHandler.obtainMessage(download(url, task.file) ? 0 : 1, task).sendToTarget();
            }
        }.start();
        return START_NOT_STICKY;
    }

    private static boolean download(String url, File file) {
        try {
            // Parent directories are created first so that FileOutputStream can open the file.
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            // The installer reads the package from this app's storage.
            file.setReadable(true, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is deleted, so a truncated package is not left
            // behind.
            file.delete();
            return false;
        }
    }

    /**
     * A download has ended, whichever way.
     */
    static void finishTask(GoDownloadService service) {
        service.downloading = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
