/*
 * Handles the outcome of a download from GoDownloadService on the handler's thread. message.what 0
 * means the file finished and 1 means it failed; message.obj carries the DownloadTaskInfo with the
 * file, display name, notification id and pending intent. For either outcome it calls
 * GoDownloadService.finishTask and replaces the progress notification that has the same id with a
 * final one; a finished file also opens the package installer directly. Any message that carries a
 * task then stops the service and kills the process; a message without a task is ignored.
 */
package com.evrotia.goscreenlock.theme.starpath;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

final class DownloadResultHandler extends Handler {
    final GoDownloadService service;

    DownloadResultHandler(GoDownloadService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        int what = message.what;
        DownloadTaskInfo downloadTaskInfo = (DownloadTaskInfo) message.obj;
        if (downloadTaskInfo != null) {
            switch (what) {
                // Both the notification's tap target and the activity started below view the
                // downloaded file as a package archive, so the user can install from either.
                case 0:
                    GoDownloadService.finishTask(this.service);
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(downloadTaskInfo.file),
                            "application/vnd.android.package-archive");
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            this.service.getApplicationContext(), 0, intent, 0);
                    // Cancelling first and then notifying with the same id swaps the progress
                    // entry for the finished one.
                    this.service.notificationManager.cancel(downloadTaskInfo.notificationId);
                    String finishText = this.service.getResources().getString(
                            R.string.server_download_finish);
                    Notification notification = new Notification(R.drawable.icon, finishText,
                            System.currentTimeMillis());
                    notification.setLatestEventInfo(
                            this.service,
                            downloadTaskInfo.fileName,
                            this.service.getResources().getString(R.string.server_download_finish),
                            contentIntent);
                    // Auto-cancel removes the entry once the user taps it.
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    this.service.notificationManager.notify(downloadTaskInfo.notificationId, notification);
                    Intent installIntent = new Intent();
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setAction(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(Uri.fromFile(downloadTaskInfo.file),
                            "application/vnd.android.package-archive");
                    this.service.startActivity(installIntent);
                    break;
                case 1:
                    GoDownloadService.finishTask(this.service);
                    this.service.notificationManager.cancel(downloadTaskInfo.notificationId);
                    String failText = this.service.getResources().getString(
                            R.string.server_download_fail);
                    Notification failNotification = new Notification(R.drawable.icon, failText,
                            System.currentTimeMillis());
                    failNotification.setLatestEventInfo(
                            this.service,
                            downloadTaskInfo.fileName,
                            this.service.getResources().getString(R.string.server_download_fail),
                            downloadTaskInfo.pendingIntent);
                    failNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                    this.service.notificationManager.notify(downloadTaskInfo.notificationId, failNotification);
                    break;
            }
            // Reached for any what value, including values other than 0 and 1, as long as obj
            // holds a task.
            this.service.stopSelf();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
