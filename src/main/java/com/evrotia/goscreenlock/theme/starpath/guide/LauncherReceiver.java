/*
 * Broadcast receiver that runs a two-step notification schedule tracked by a marker file,
 * NotificationInfo.txt, in the theme directory. On the first action it sends notification 1 if
 * isGoLockerPresent and isGoLauncherInstalled both return false and no marker exists. It then
 * writes the marker and schedules the second action. On the second action, or when the system time
 * changes, it sends notification 2 only if the marker is at least ten days old and its content
 * names this package. Each branch kills the process once it gets past its install checks.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrotia.goscreenlock.theme.starpath.R;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class LauncherReceiver extends BroadcastReceiver
{

    public LauncherReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        String packageName = context.getApplicationInfo().packageName;
        String action = intent.getAction();
        // Action names carry this app's package name as a prefix, so broadcasts for another
        // package with the same suffix do not match.
        if(action.equals(packageName + ".action.launcher_ad_first"))
        {
            String themeDirectory = StarPathUtils.getThemeDirectory();
            Log.d("LauncherReceiver", "path : " + themeDirectory);
            // A null theme directory leaves no place to look for the marker, so nothing happens.
            if(themeDirectory != null)
            {
                if(!StarPathUtils.isGoLockerPresent(context))
                {
                    if(!StarPathUtils.isGoLauncherInstalled(context))
                    {
                        // An existing marker means the first step has already run, so notification
                        // 1 is not repeated.
                        if(!new File(themeDirectory + "NotificationInfo.txt").exists())
                        {
                            String title = context.getResources().getString(R.string.app_name);
                            StarPathUtils.sendNotification(context, title, 1);
                            // The second branch reads NotificationInfo.txt's last-modified time
                            // and its content, so whatever is recorded here drives that branch.
                            StarPathUtils.writeNotificationInfo(themeDirectory, context);
                            // ten days in milliseconds
                            long delay = 864000000L;
                            // 864000000 ms is 10 x 24 x 3600 x 1000, the same threshold the second
                            // branch uses in its age check.
                            StarPathUtils.scheduleBroadcast(context, delay, ".action.launcher_ad_second");
                            // The process is killed right after the schedule is set.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            }
        } else
        if(action.equals(packageName + ".action.launcher_ad_second") || action.equals(Intent.ACTION_TIME_CHANGED))
        {
            // Reached for the scheduled second action and also for ACTION_TIME_CHANGED, so a clock
            // change re-runs the age check.
            String themeDirectory = StarPathUtils.getThemeDirectory();
            if(themeDirectory != null)
            {
                File file = new File(themeDirectory + "NotificationInfo.txt");
                if(file.exists())
                {
                    long notifiedTime = file.lastModified();
                    Log.d("LauncherReceiver", "receiver get time : " + notifiedTime);
                    // The age is checked again because a time-change broadcast can arrive early: a
                    // marker last modified at time T only qualifies once the clock reads T +
                    // 864000000.
                    if(System.currentTimeMillis() >= notifiedTime + 864000000L)
                    {
                        if(!StarPathUtils.isGoLockerPresent(context))
                        {
                            if(!StarPathUtils.isGoLauncherInstalled(context))
                            {
                                String content = null;
                                try
                                {
                                    FileInputStream inputStream = new FileInputStream(themeDirectory + "NotificationInfo.txt");
                                    // The buffer is sized by available() and filled by a single
                                    // read call; the bytes are decoded as UTF-8.
                                    byte buffer[] = new byte[inputStream.available()];
                                    inputStream.read(buffer);
                                    content = EncodingUtils.getString(buffer, "UTF-8");
                                    inputStream.close();
                                }
                                catch(FileNotFoundException e)
                                {
                                    e.printStackTrace();
                                }
                                catch(IOException e)
                                {
                                    e.printStackTrace();
                                }
                                // If the read fails, content stays null and no notification is
                                // sent, but the process is still killed below.
                                if(content != null)
                                {
                                    // Notification 2 is sent only when the marker's content, with
                                    // surrounding whitespace trimmed, equals this package name.
                                    if(content.trim().equals(packageName))
                                    {
                                        String title = context.getResources().getString(R.string.app_name);
                                        StarPathUtils.sendNotification(context, title, 2);
                                    }
                                }
                                // Kills the process whether or not the notification was sent, once
                                // the age and install checks have passed.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    }
                }
            }
        }
    }
}
