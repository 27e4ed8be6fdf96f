/*
 * A Robolectric test used as a launcher. It reads the activity, input, lat and lon system
 * properties, prepares the device and weather server through Host, and builds and sets up the
 * chosen activity. It lets the activity settle for two seconds, then applies each input step and
 * runs Host for 1.5 s after it, or for the given time after a wait step. At the end it prints the
 * window's text, a showing dialog's text, the latest toast, started activities and notifications,
 * and saves PNG screenshots. It then tears the activity down, destroys services, and stops the
 * server only if this run started it.
 */
package com.evrotia.goscreenlock.theme.starpath;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: runs one activity of the app with Robolectric as its host, types the input
 * steps into it, prints what its screen shows and saves a screenshot to target/screenshots/.
 * -Dactivity=class name under com.evrotia.goscreenlock.theme.starpath (guide.ViewPageActivity)
 * -Dinput=steps separated by ';': type:ID=TEXT, click:ID, row:ID=N, dialog:ID, back, wait:MS;
 * an ID is the app's, or android:NAME
 * -Dlat=, -Dlon= the device's location (Beijing); the stand-in weather server is started too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("activity", "guide.ViewPageActivity");
        // asSubclass throws ClassCastException at once if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName("com.evrotia.goscreenlock.theme.starpath." + name)
                .asSubclass(Activity.class);
        Host.device(Double.parseDouble(System.getProperty("lat", "39.9")), Double.parseDouble(System.getProperty("lon", "116.4")));
        HttpServer server = Host.server();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity activity = controller.get();
        // The condition is always false, so this is a plain two-second pump of services and the
        // main looper.
        Host.run(2000, () -> false);
        String input = System.getProperty("input", "");
        // Empty input gives no steps; splitting "" on ';' would give one empty step.
        for (String step : input.isEmpty() ? new String[0] : input.split(";")) {
            System.out.println("> " + step);
            step(activity, step.trim());
            // A wait step does nothing in step() and only sets how long Host runs. Example:
            // "wait:3000" runs for 3000 ms; any other step gets 1500 ms.
            Host.run(step.startsWith("wait:") ? Long.parseLong(step.substring(5)) : 1500, () -> false);
        }
        show(activity);
        controller.pause().stop().destroy();
        Host.stopServices();
        if (server != null) {
            server.stop(0);
        }
    }

    private static void step(Activity activity, String step) {
        // Example: "row:list=3" gives kind row, id list and value 3. "type:android:text1=hi" gives
        // kind type, id android:text1 and value hi. "back" gives kind back with an empty arg, id
        // and value.
        String kind = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(kind.length() + (step.contains(":") ? 1 : 0));
        String id = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.substring(id.length() + (arg.contains("=") ? 1 : 0));
        if (kind.equals("back")) {
            // The key event goes first so an activity that overrides onKeyDown, such as
            // BrowseCityActivity, handles back itself. onBackPressed runs only when the event was
            // not consumed. Only the ACTION_DOWN half is sent.
            if (!activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))) {
                activity.onBackPressed();
            }
        } else if (kind.equals("dialog")) {
            // Needs a dialog to have been shown; the id is looked up in that dialog's views.
            ShadowDialog.getLatestDialog().findViewById(id(activity, id)).performClick();
        } else if (kind.equals("type")) {
            ((TextView) activity.findViewById(id(activity, id))).setText(value);
        } else if (kind.equals("click")) {
            activity.findViewById(id(activity, id)).performClick();
        } else if (kind.equals("row")) {
            AdapterView<?> list = (AdapterView<?>) activity.findViewById(id(activity, id));
            int row = Integer.parseInt(value);
            // Child views are indexed from the first visible row, so a row scrolled out of view
            // gives null.
            View child = list.getChildAt(row - list.getFirstVisiblePosition());
            // A row with its own click listener gets a view click. Any other row goes through
            // performItemClick, so the list's OnItemClickListener sees the row number as both
            // position and id.
            if (child != null && child.hasOnClickListeners()) {
                child.performClick();
            } else {
                list.performItemClick(child, row, row);
            }
        }
    }

    /** An id of the app's, or android:NAME for one of the platform's. */
    private static int id(Context context, String name) {
        // Example: "android:text1" becomes "android:id/text1" and is resolved as a full name.
        // Other names are looked up as type id in the app's package. An unknown name gives 0.
        return name.startsWith("android:") ? context.getResources().getIdentifier(name.replace(":", ":id/"), null, null)
                : context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static void show(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(Host.texts(activity.getWindow().getDecorView()));
        save(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        // The latest dialog may already be dismissed, so only one still showing is printed and
        // saved.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(Host.texts(dialog.getWindow().getDecorView()));
            save(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog");
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // Drains the started-activity queue, printing each intent.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("== started: " + started);
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (android.app.Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("== notification: " + notification.tickerText);
        }
    }

    private static void save(View view, String name) throws Exception {
        // A view that was never laid out has zero size, and createBitmap rejects a zero dimension,
        // so no screenshot is saved.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and a later run with the same class name
        // overwrites the file.
        File file = new File("target/screenshots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file);
    }
}
