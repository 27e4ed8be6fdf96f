package com.evrotia.goscreenlock.theme.starpath;

import android.app.PendingIntent;

import java.io.File;

/**
 * One download of GoDownloadService.
 */
final class DownloadTaskInfo {
    File file;
    /**
     * The service's startId, so each download gets a notification of its own.
     */
    int notificationId;
    String fileName;
    /**
     * Starts the same download again; the failure notification opens it.
     */
    PendingIntent pendingIntent;
}
