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

/**
 * Handles two stages of an install-suggestion notification, gated on a marker file in the theme
 * directory.
 */
public class LauncherReceiver extends BroadcastReceiver
{

    public LauncherReceiver()
    {
    }

    public void onReceive(Context context, Intent intent)
    {
        String s = context.getApplicationInfo().packageName;
        String s1 = intent.getAction();
        // Actions are prefixed with this package name so that only this app's scheduled broadcasts
        // match.
        if(s1.equals((new StringBuilder(String.valueOf(s))).append(".action.launcher_ad_first").toString()))
        {
            String s2 = StarPathUtils.getThemeDirectory();
            Log.d("LauncherReceiver", (new StringBuilder("path : ")).append(s2).toString());
            // A null theme directory skips everything, since the marker file cannot be located.
            if(s2 != null)
            {
                boolean flag = StarPathUtils.isGoLockerPresent(context);
                if(!flag)
                {
                    boolean flag1 = StarPathUtils.isGoLauncherInstalled(context);
                    if(!flag1)
                    {
                        // The marker file shows the first notification was already sent, so this
                        // stage runs at most once per marker.
                        boolean flag2 = (new File((new StringBuilder(String.valueOf(s2))).append("NotificationInfo.txt").toString())).exists();
                        if(!flag2)
                        {
                            String s3 = context.getResources().getString(R.string.app_name);
                            StarPathUtils.sendNotification(context, s3, 1);
                            // The marker is written before scheduling, so its modification time
                            // starts the ten-day wait checked by the second stage.
                            StarPathUtils.writeNotificationInfo(s2, context);
                            // ten days in milliseconds
                            long l = 864000000L;
                            StarPathUtils.scheduleBroadcast(context, l, ".action.launcher_ad_second");
                            // The process is killed after the work is done; nothing after this
                            // call runs.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                }
            }
        } else
        if(s1.equals((new StringBuilder(String.valueOf(s))).append(".action.launcher_ad_second").toString()) || s1.equals("android.intent.action.TIME_SET"))
        {
            String s4 = StarPathUtils.getThemeDirectory();
            if(s4 != null)
            {
                File file = new File((new StringBuilder(String.valueOf(s4))).append("NotificationInfo.txt").toString());
                if(file.exists())
                {
                    long l1 = file.lastModified();
                    Log.d("LauncherReceiver", (new StringBuilder("receiver get time : ")).append(l1).toString());
                    long l2 = System.currentTimeMillis();
                    // Same ten-day interval as the scheduled delay, measured from the marker's
                    // last modification.
                    long l3 = l1 + 864000000L;
                    if(l2 >= l3)
                    {
                        boolean flag3 = StarPathUtils.isGoLockerPresent(context);
                        if(!flag3)
                        {
                            boolean flag4 = StarPathUtils.isGoLauncherInstalled(context);
                            if(!flag4)
                            {
                                String s5 = null;
                                try
                                {
                                    FileInputStream fileinputstream = new FileInputStream((new StringBuilder(String.valueOf(s4))).append("NotificationInfo.txt").toString());
                                    // available() is used as the file length, and the single read
                                    // may fill less than the buffer.
                                    byte abyte0[] = new byte[fileinputstream.available()];
                                    fileinputstream.read(abyte0);
                                    s5 = EncodingUtils.getString(abyte0, "UTF-8");
                                    fileinputstream.close();
                                }
                                catch(FileNotFoundException filenotfoundexception)
                                {
                                    filenotfoundexception.printStackTrace();
                                }
                                catch(IOException ioexception)
                                {
                                    ioexception.printStackTrace();
                                }
                                if(s5 != null)
                                {
                                    // The second notification is sent only if the marker content
                                    // matches this package name.
                                    boolean flag5 = s5.trim().equals(s);
                                    if(flag5)
                                    {
                                        String s6 = context.getResources().getString(R.string.app_name);
                                        StarPathUtils.sendNotification(context, s6, 2);
                                    }
                                }
                                // Reached whether or not the read succeeded.
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        }
                    }
                }
            }
        }
    }
}
