/*
 * Robolectric tests of getting the locker package installed. The first presses OK in
 * GOScreenLockInstallDialog. It checks that the asset parts listed in R.array.package_files are
 * joined in order into golocker.apk under the app's data directory, and that an install activity
 * with the package-archive type is started. The second gives ApkUpdater a listed part with no
 * asset. It expects GoDownloadService to be started with a fixed URL and no file written. The
 * third serves a file over local HTTP and checks GoDownloadService's success notification and
 * install request, then its failure notification once the server is gone.
 */
package com.evrotia.goscreenlock.theme.starpath;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InstallFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void okJoinsTheBundledPartsIntoTheLockerPackageAndAsksToInstallIt() throws Exception {
        // Mounts external storage and sets a location through Host.
        Host.device(0, 0);
        GOScreenLockInstallDialog activity = Robolectric.buildActivity(GOScreenLockInstallDialog.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file name is appended by plain concatenation, which relies on downloadDir ending in
        // a separator.
        File apk = new File(ApkUpdater.downloadDir(app) + "golocker.apk");
        assertTrue("in the app's own storage", apk.getPath().startsWith(app.getApplicationInfo().dataDir));
        // Waits up to 5 s for a started activity. peek leaves it queued for getNextStartedActivity
        // below.
        assertTrue(Host.run(5000, () -> shadowOf(app).peekNextStartedActivity() != null));
        ByteArrayOutputStream parts = new ByteArrayOutputStream();
        // The expected bytes are the listed assets concatenated in array order, so reordering the
        // array changes the expected file.
        for (String part : app.getResources().getStringArray(R.array.package_files)) {
            try (InputStream in = app.getAssets().open(part)) {
                in.transferTo(parts);
            }
        }
        assertArrayEquals(parts.toByteArray(), Files.readAllBytes(apk.toPath()));
        Intent install = shadowOf(app).getNextStartedActivity();
        // The install request is a view of the file URI with the package-archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingPartStartsTheDownloadOfTheFixedAddress() throws Exception {
        Host.device(0, 0);
        // Answers every getStringArray with one part name that has an asset and one that does not.
        final Resources missingPart = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                return new String[] { "golocker.part1", "golocker.missing" };
            }
        };
        // The altered Resources reach ApkUpdater only through getApplicationContext, so the outer
        // wrapper overrides that and returns this one.
        final Context withMissingPart = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return missingPart;
            }
        };
        new ApkUpdater(new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return withMissingPart;
            }
        }).startUpdate();
        // Polls up to 250 times, 20 ms apart, about 5 s, idling the main looper until a service
        // start is queued. It only peeks, so the request stays for getNextStartedService.
        for (int i = 0; i < 250 && shadowOf(app).peekNextStartedService() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(GoDownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("https://files.example/golocker.apk", download.getStringExtra("downloadUrl"));
        // With a part missing, no golocker.apk is left behind.
        assertTrue(!new File(ApkUpdater.downloadDir(app) + "golocker.apk").exists());
    }

    @Test
    public void downloadServicePostsTheFinishedNotificationAndAsksToInstallOrPostsTheFailure() throws Exception {
        Host.device(0, 0);
        // Port 0 lets the system pick a free loopback port. Each request to the path gets status
        // 200, a length of 9 and the 9 bytes "apk-bytes".
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/locker.apk", exchange -> {
            exchange.sendResponseHeaders(200, 9);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("apk-bytes".getBytes());
            }
        });
        files.start();
        String base = "http://127.0.0.1:" + files.getAddress().getPort();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Start ids 1 and 2 are also the ids the notifications are looked up under below.
            download(base + "/locker.apk", 1);
            assertTrue(Host.run(5000, () -> shadowOf(app).peekNextStartedActivity() != null));
            Notification finished = shadowOf(notifications).getNotification(1);
            assertEquals(app.getString(R.string.server_download_finish), finished.tickerText);
            // The saved file is named after the URL's last segment, locker.apk, not after the
            // "Locker" passed as downloadFileName.
            File file = new File(ApkUpdater.downloadDir(app), "locker.apk");
            assertEquals("apk-bytes", new String(Files.readAllBytes(file.toPath())));
            assertEquals(Uri.fromFile(file), shadowOf(app).getNextStartedActivity().getData());
        } finally {
            // Stopping the server here makes the second download of the same URL fail to connect,
            // which must produce the failure notification.
            files.stop(0);
        }
        download(base + "/locker.apk", 2);
        assertTrue(Host.run(5000, () -> shadowOf(notifications).getNotification(2) != null
                && shadowOf(notifications).getNotification(2).tickerText.equals(app.getString(R.string.server_download_fail))));
        // The failure notification's content intent carries the same URL, so opening it asks for
        // the same download again.
        Intent again = shadowOf(shadowOf(notifications).getNotification(2).contentIntent).getSavedIntent();
        assertEquals(base + "/locker.apk", again.getStringExtra("downloadUrl"));
    }

    /**
     * Builds and starts GoDownloadService directly, not through Host. Work it leaves for later is
     * driven by the Host.run calls that follow.
     */
    private void download(String url, int startId) {
        Intent intent = new Intent(app, GoDownloadService.class).putExtra("downloadUrl", url)
                .putExtra("downloadFileName", "Locker");
        assertNotNull(Robolectric.buildService(GoDownloadService.class, intent).create().startCommand(0, startId).get());
    }
}
