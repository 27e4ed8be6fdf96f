/*
 * Tests LauncherReceiver and StarPathUtils.sendNotification around a marker file,
 * NotificationInfo.txt in the theme directory. The marker holds a package name, and its
 * last-modified time gives its age. The first action notifies under id 1, writes this package's
 * name to the marker and schedules an alarm for the second action; an existing marker stops
 * another first notification. The second action, or a time change, notifies under id 2 only for a
 * marker naming this package and older than ten days. The last test checks that the notification's
 * intent, opened in ViewPageActivity, starts a market details view.
 */
package com.evrotia.goscreenlock.theme.starpath.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrotia.goscreenlock.theme.starpath.Host;
import com.evrotia.goscreenlock.theme.starpath.StarPathUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LauncherReceiverTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private File marker;

    /**
     * Runs before each test: mounts storage so the theme directory can be written, then deletes
     * any marker an earlier test left.
     */
    @Before
    public void mountStorage() {
        Host.device(0, 0);
        marker = new File(StarPathUtils.getThemeDirectory(), "NotificationInfo.txt");
        marker.delete();
    }

    @Test
    public void firstBroadcastNotifiesOnceWritesTheMarkerAndSchedulesTheSecond() throws Exception {
        receive(".action.launcher_ad_first");
        assertNotNull(shadowOf(notifications).getNotification(1));
        assertEquals(app.getPackageName(), new String(java.nio.file.Files.readAllBytes(marker.toPath())));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent wraps a broadcast; its saved intent shows the action the alarm
        // will fire.
        Intent second = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(app.getPackageName() + ".action.launcher_ad_second", second.getAction());
        // Clearing notifications means a second first notification would show up as non-null
        // below.
        notifications.cancelAll();
        receive(".action.launcher_ad_first");
        assertNull("the marker stops a second first notification", shadowOf(notifications).getNotification(1));
    }

    @Test
    public void secondBroadcastOrTimeSetNotifiesTenDaysAfterAMarkerNamingThisPackage() throws Exception {
        // Example: a 9-day-old marker naming this package gives no notification. An 11-day-old
        // marker naming another package gives none. An 11-day-old marker naming this package gives
        // one.
        writeMarker(app.getPackageName(), 9 * DAY);
        receive(".action.launcher_ad_second");
        assertNull("before ten days", shadowOf(notifications).getNotification(2));
        writeMarker("com.example.other", 11 * DAY);
        receive(".action.launcher_ad_second");
        assertNull("another package's marker", shadowOf(notifications).getNotification(2));
        writeMarker(app.getPackageName(), 11 * DAY);
        // ACTION_TIME_CHANGED goes through the same marker check as the second action.
        new LauncherReceiver().onReceive(app, new Intent(Intent.ACTION_TIME_CHANGED));
        assertNotNull(shadowOf(notifications).getNotification(2));
    }

    @Test
    public void notificationOpensTheLauncherDownload() {
        // Registers an activity that handles ACTION_VIEW with the market scheme, so a market
        // details intent resolves to something.
        ComponentName market = new ComponentName("com.example.market", "com.example.market.Details");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(market, filter);
        StarPathUtils.sendNotification(app, "title", 1);
        Intent opens = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        Robolectric.buildActivity(ViewPageActivity.class, opens).setup();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Only the start of the data string is checked, so any query after the package id is
        // allowed.
        assertTrue(started.getDataString(), started.getDataString().startsWith("market://details?id=com.gau.go.launcherex"));
    }

    private void receive(String action) {
        new LauncherReceiver().onReceive(app, new Intent(app.getPackageName() + action));
    }

    private void writeMarker(String packageName, long age) throws Exception {
        marker.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(marker)) {
            out.write(packageName.getBytes());
        }
        // The file's modification time is moved back by age. setLastModified reports failure with
        // false, hence the assert.
        assertTrue(marker.setLastModified(System.currentTimeMillis() - age));
    }
}
